/*
 * Opens SelectNationActivity with the intent the settings send and checks which taps change the
 * service nation. The list is laid out so holders exist for positions 0 to 3, and row 0,
 * Singapore, starts selected. Tapping Japan leaves the screen open. Tapping United States stores
 * ServiceNationType.US in DefaultDataManager and finishes the activity.
 */
package net.sytador.common.shopping.activities

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.host.StubServerRule
import net.sytador.common.host.waitUntil
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SelectNationActivityTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /** The settings' Intent: the current nation is marked; a nation the app cannot serve is ignored, another is taken. */
    @Test
    fun choosingANationTheAppServesChangesTheServiceNation() {
        val intent = Intent(context, SelectNationActivity::class.java).putExtra("SELECT_NATION", false).putExtra("SELECT_QBOX", true)
        val activity = Robolectric.buildActivity(SelectNationActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.deal_list_view)
        // The rows arrive from the class-wide server, so the wait precedes measure and layout.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // A local function that looks up the holder at each call, so it only works after the
        // layout above.
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView as TextView
        assertEquals(listOf("Singapore", "Japan", "United States", "Korea"), (0..3).map { row(it).text.toString() })
        assertTrue(row(0).isSelected)

        row(1).performClick()
        // Japan is not taken: the screen stays open, and the nation is checked only after the next
        // tap.
        assertFalse(activity.isFinishing)
        row(2).performClick()
        // United States is taken: it is stored as the service nation and the screen finishes.
        assertEquals(ServiceNationType.US, DefaultDataManager.getInstance(context).getServiceNationType(context))
        assertTrue(activity.isFinishing)
    }

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule()
    }
}
