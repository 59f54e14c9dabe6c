package net.sytador.common.shopping.activities

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity

/** TEMP (central): stands for the first-commit SearchActivity.java until search brings it into the build. */
class SearchActivity : AppCompatActivity() {
    companion object {
        /** TEMP (chain): the first-commit method, for HomeContentsView. */
        @JvmStatic
        fun getSearchBarAnimationOption(activity: FragmentActivity, view: View): ActivityOptionsCompat =
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair(view, "SEARCH_BAR_ANIMATION"))
    }
}
