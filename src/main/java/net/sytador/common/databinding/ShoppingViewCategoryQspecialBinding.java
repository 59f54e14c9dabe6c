/*
 * Binds a layout that pairs a LoopViewPager with a GalleryNavigator and a title text view under a
 * RelativeLayout root. Callers either inflate through one of the two overloads or call bind on an
 * existing hierarchy. Both paths end in the same lookups, so the pager and navigator fields are
 * always non-null once a binding exists. The class only holds references and does not connect the
 * pager to the navigator; any wiring between them is left to the caller.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.GalleryNavigator;
import net.sytador.common.views.LoopViewPager;

public final class ShoppingViewCategoryQspecialBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as an app view class, so findChildViewById's generic result is cast at the assignment
     * in bind. A view with this ID but of a different class would throw ClassCastException there.
     */
    @NonNull
    public final GalleryNavigator homeBannerNavi;

    @NonNull
    public final LoopViewPager homeBannerPager;

    @NonNull
    public final TextView title;

    private ShoppingViewCategoryQspecialBinding(@NonNull RelativeLayout rootView,
                                                @NonNull GalleryNavigator homeBannerNavi,
                                                @NonNull LoopViewPager homeBannerPager, @NonNull TextView title) {
        this.rootView = rootView;
        this.homeBannerNavi = homeBannerNavi;
        this.homeBannerPager = homeBannerPager;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingViewCategoryQspecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is always inflated unattached, so bind sees it before it joins the parent. A true
     * attachToParent then adds it through addView, which places it after the parent's existing
     * children.
     */
    @NonNull
    public static ShoppingViewCategoryQspecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shopping_view_category_qspecial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingViewCategoryQspecialBinding bind(@NonNull View rootView) {
        // R.id.home_banner_navi
        GalleryNavigator homeBannerNavi = ViewBindings.findChildViewById(rootView, R.id.home_banner_navi);
        if (homeBannerNavi == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.home_banner_navi)));
        }

        // R.id.home_banner_pager
        LoopViewPager homeBannerPager = ViewBindings.findChildViewById(rootView, R.id.home_banner_pager);
        if (homeBannerPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.home_banner_pager)));
        }

        // R.id.title
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.title)));
        }

        return new ShoppingViewCategoryQspecialBinding((RelativeLayout) rootView, homeBannerNavi,
                homeBannerPager, title);
    }
}
