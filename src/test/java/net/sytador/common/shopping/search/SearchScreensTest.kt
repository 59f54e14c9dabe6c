/*
 * Covers the keyword search screen and the category search screen against the server that
 * StubServerRule runs. Replies arrive on other threads, so tests poll through waitFor, which keeps
 * running the main looper until a condition holds. startSearch opens SearchActivity and advances
 * the clock one second so its delayed setup has run. rowTexts lays the RecyclerView out at a fixed
 * size so its rows exist as child views before their texts are read. The contents sync time is
 * reset around every test so each one fetches its contents again.
 */
package net.sytador.common.shopping.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.host.StubServerRule
import net.sytador.common.shopping.activities.SearchActivity
import net.sytador.common.shopping.main.trendingkeyword.ShoppingTrendingKeywordViewModel
import net.sytador.common.shopping.search.activity.SearchCategoryActivity
import net.sytador.common.shopping.search.adapter.SearchResultAdapter
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.qlibrary.contents.ContentsManager

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The search input screen and the category search against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {
    /**
     * A getter, so each use reads the application of the current test's environment instead of one
     * captured when the class was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Polls for up to 20 seconds. Each round runs the main looper's pending tasks so posted
     * callbacks are delivered, then sleeps 10 ms to give background threads time. When time runs
     * out, check throws IllegalStateException with "timed out" and the test fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun rowTexts(list: RecyclerView): List<String> {
        // Under Robolectric a RecyclerView has no child views until it is measured and laid out.
        // measure(0, 0) passes UNSPECIFIED specs, and the 1080×5000 layout is tall enough for the
        // rows these tests expect.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        // Only rows that are actually laid out as children are read, each through its
        // search_result_text view.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.search_result_text).text.toString() }
    }

    // each test has its own files, so the contents are fetched again (and after this class, too)
    @Before
    @After
    fun resetContentsSync() = ContentsManager.getInstance().initializeServerVersionSyncTime()

    private fun startSearch(): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(context, SearchActivity::class.java)).setup().get()
        // listeners and lists are set up after the entry animation time
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun typedKeywordShowsSuggestionsAndIsReturnedAndRemembered() {
        val activity = startSearch()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        activity.findViewById<EditText>(R.id.main_header_search_container).setText("tea")
        // Waiting on both the adapter type and a count of 2 makes sure the rows read are the
        // suggestions, not whatever list the screen showed before.
        waitFor { list.adapter is SearchResultAdapter && list.adapter!!.itemCount == 2 }
        // the brands of the first letter that contain the text, then the keywords the server suggests
        assertEquals(listOf("Teahouse", "tea set"), rowTexts(list))

        // Pressing search with text in the field must finish the screen with RESULT_OK and a
        // "keyword" extra, and must add the keyword to the stored history.
        activity.findViewById<View>(R.id.search_button).performClick()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("tea", result.resultIntent.getStringExtra("keyword"))
        assertTrue(activity.isFinishing)
        // The history is stored as one comma-joined string, so it is split before checking for
        // "tea".
        assertTrue(PreferenceManager.getInstance(context).searchKeyword.split(",").contains("tea"))
    }

    @Test
    fun emptyFieldFollowsTheSearchBoxBannerAndAHistoryRowSearchesAgain() {
        // Seeding the history before the screen opens gives the history section a "tote bag" row
        // to click.
        PreferenceManager.getInstance(context).setSearchKeyword("tote bag")
        val activity = startSearch()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        // The history rows are children of a view group nested inside the list. Clicking the first
        // one returns its keyword exactly as a typed search would.
        val history = list.findViewById<View>(R.id.search_history_list) as android.view.ViewGroup
        history.getChildAt(0).performClick()
        assertEquals("tote bag", shadowOf(activity).resultIntent.getStringExtra("keyword"))

        // an empty field opens the link of the banner that became the hint
        val other = startSearch()
        val field = other.findViewById<EditText>(R.id.main_header_search_container)
        // The hint comes from a banner that loads asynchronously, so the test waits for it before
        // pressing search with an empty field.
        waitFor { !field.hint.isNullOrEmpty() }
        other.findViewById<View>(R.id.search_button).performClick()
        assertTrue(other.isFinishing)
        // With an empty field, the screen starts another activity and finishes, rather than only
        // returning a keyword.
        assertNotNull(shadowOf(other).nextStartedActivity)
    }

    @Test
    fun categorySearchListsTheMainCategoriesAndSwitchesToOne() {
        val intent = Intent(context, SearchCategoryActivity::class.java)
            .putExtra("searchHistory", SearchInfo("-1", "100", "Fashion") as android.os.Parcelable)
        val activity = Robolectric.buildActivity(SearchCategoryActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.search_category_title)
        assertEquals("Fashion", title.text.toString())
        val rows = activity.findViewById<android.view.ViewGroup>(R.id.search_category_main_list)
        waitFor { rows.childCount > 0 }
        // Row 1 is the second main category the server returns. After clicking it, the same
        // screen's title changes to that category.
        assertEquals("Kitchen", (rows.getChildAt(1) as TextView).text.toString())
        rows.getChildAt(1).performClick()
        assertEquals("Kitchen", title.text.toString())
    }

    /** A screen recreated (as on rotation) takes over the trend keywords; the old list no longer grows. */
    @Test
    fun recreatedSearchScreenLeavesTheOldTrendListAlone() {
        // The controller is kept, not just the activity, so the screen can be recreated later in
        // the test.
        val screen = Robolectric.buildActivity(SearchActivity::class.java, Intent(context, SearchActivity::class.java)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // A ViewModel from ViewModelProvider is retained across recreate, so this instance is the
        // one the new screen receives.
        val trends = ViewModelProvider(screen.get())[ShoppingTrendingKeywordViewModel::class.java]
        val oldList = screen.get().findViewById<RecyclerView>(R.id.recyclerView).adapter!!
        // Reaching page number 2 shows that the first page has been loaded into the old screen's
        // list.
        waitFor { trends.currentPageNumber == 2 }
        val rows = oldList.itemCount
        val keywords = trends.trendingKeywordList.value!!.size

        screen.recreate()
        // the new screen asks for the first page again
        waitFor { trends.trendingKeywordList.value!!.size == 2 * keywords }
        // The old adapter's count stays the same, so the old screen's list is no longer fed by the
        // shared view model.
        assertEquals(rows, oldList.itemCount)
    }

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule()
    }
}
