/*
 * Binds the main-session layout: a RelativeLayout root holding a gallery view with its navigator,
 * a title button and underline view, a refresh layout and refresh view, and a ViewStub. The
 * inflate overloads delegate to bind, which finds seven children by id and stops with an exception
 * at the first missing one. Otherwise it builds an instance with all eight fields set. The root
 * itself fills mainSessionRoot as well as the private rootView.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.GalleryNavigator;
import net.sytador.common.views.LoopViewPager;
import net.sytador.common.views.RefreshView;

public final class ShoppingViewMainSessionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LoopViewPager homeSessionGallery;

    @NonNull
    public final GalleryNavigator homeSessionGalleryNavi;

    @NonNull
    public final Button homeTitleButton;

    @NonNull
    public final View homeTitleUnderlineImage;

    /**
     * Same object as the one getRoot returns. bind takes it from the root rather than from a child
     * lookup, so it is always present.
     */
    @NonNull
    public final RelativeLayout mainSessionRoot;

    @NonNull
    public final LinearLayout refreshLayout;

    @NonNull
    public final RefreshView refreshView;

    /**
     * Points at the stub in its uninflated place. Once a ViewStub is inflated it removes itself
     * from the hierarchy, and this field still refers to the stub, not to the view that replaced
     * it.
     */
    @NonNull
    public final ViewStub timeSaleStubView;

    private ShoppingViewMainSessionBinding(@NonNull RelativeLayout rootView, @NonNull LoopViewPager homeSessionGallery,
                                           @NonNull GalleryNavigator homeSessionGalleryNavi, @NonNull Button homeTitleButton,
                                           @NonNull View homeTitleUnderlineImage, @NonNull RelativeLayout mainSessionRoot,
                                           @NonNull LinearLayout refreshLayout, @NonNull RefreshView refreshView,
                                           @NonNull ViewStub timeSaleStubView) {
        this.rootView = rootView;
        this.homeSessionGallery = homeSessionGallery;
        this.homeSessionGalleryNavi = homeSessionGalleryNavi;
        this.homeTitleButton = homeTitleButton;
        this.homeTitleUnderlineImage = homeTitleUnderlineImage;
        this.mainSessionRoot = mainSessionRoot;
        this.refreshLayout = refreshLayout;
        this.refreshView = refreshView;
        this.timeSaleStubView = timeSaleStubView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingViewMainSessionBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with a null parent, so nothing is attached and the
        // root's layout_ attributes get no parent to build layout params for.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingViewMainSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Attaching is never left to the inflater. With true it would return parent instead of
        // this layout's root, which bind must receive.
        View root = inflater.inflate(R.layout.shopping_view_main_session, parent, false);
        // Requires a non-null parent when true; a null parent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingViewMainSessionBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each break jumps past the return to the exception, and id still holds the
        // id that failed.
        missingId:
        {
            id = R.id.home_session_gallery;
            LoopViewPager homeSessionGallery = ViewBindings.findChildViewById(rootView, id);
            if (homeSessionGallery == null) {
                break missingId;
            }

            id = R.id.home_session_gallery_navi;
            GalleryNavigator homeSessionGalleryNavi = ViewBindings.findChildViewById(rootView, id);
            if (homeSessionGalleryNavi == null) {
                break missingId;
            }

            id = R.id.home_title_button;
            Button homeTitleButton = ViewBindings.findChildViewById(rootView, id);
            if (homeTitleButton == null) {
                break missingId;
            }

            id = R.id.home_title_underline_image;
            View homeTitleUnderlineImage = ViewBindings.findChildViewById(rootView, id);
            if (homeTitleUnderlineImage == null) {
                break missingId;
            }

            // Not a lookup: the root is this entry, so it cannot be missing and id keeps its
            // previous value. The cast fails with ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout mainSessionRoot = (RelativeLayout) rootView;

            id = R.id.refresh_layout;
            LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.refresh_view;
            RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            id = R.id.time_sale_stub_view;
            // Succeeds only while the stub is still in the tree, since an inflated ViewStub takes
            // itself out of its parent.
            ViewStub timeSaleStubView = ViewBindings.findChildViewById(rootView, id);
            if (timeSaleStubView == null) {
                break missingId;
            }

            return new ShoppingViewMainSessionBinding((RelativeLayout) rootView, homeSessionGallery, homeSessionGalleryNavi,
                    homeTitleButton, homeTitleUnderlineImage, mainSessionRoot, refreshLayout, refreshView, timeSaleStubView);
        }
        // The resource name, of the form package:id/refresh_view, replaces the bare number in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never get an instance with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
