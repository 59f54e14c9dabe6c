/*
 * Wraps the inflated view_bottom_navigation_main layout with typed, final references to its 28
 * required child views and its LinearLayout root. It follows the same path as
 * ViewBottomNavigationBinding: inflate builds the view tree, then bind resolves each id in turn
 * and either constructs the binding or throws a NullPointerException for the first missing id. Its
 * lookup set differs: it requires btnBack, btnSearch, btn_side_menu and qbox_badge, and does not
 * look up btnAllCategory, btnLogo or order_badge. Both classes reference shared ids such as
 * btnCart through the same R class, so renaming one of them affects both bind methods.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Binds the main bottom navigation layout.
 */
public final class ViewBottomNavigationMainBinding implements ViewBinding {
  /**
   * The layout root, private and exposed only through getRoot. It is stored after bind casts the
   * given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are filled only by bind after a non-null lookup, so they are never null
   * on a constructed instance.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnBestSeller;

  @NonNull
  public final ImageButton btnCart;

  /**
   * btnHistory and btnHistoryFrame are typed ImageView and btnHistoryContainer is typed
   * FrameLayout, while most btn fields are ImageButton. The generic lookup in bind casts to the
   * declared type, so a layout that used a different class for one of these ids would throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final FrameLayout btnHistoryContainer;

  @NonNull
  public final ImageView btnHistoryFrame;

  @NonNull
  public final ImageButton btnLounge;

  @NonNull
  public final ImageButton btnOrder;

  @NonNull
  public final ImageButton btnPageLog;

  @NonNull
  public final ImageButton btnQbox;

  @NonNull
  public final ImageButton btnQoobo;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ImageButton btnShare;

  /**
   * btnSideMenu is filled from the snake_case id btn_side_menu, not from an id spelled like the
   * field as the other btn fields are. A search for btnSideMenu in the layout will not find it.
   */
  @NonNull
  public final ImageButton btnSideMenu;

  @NonNull
  public final ImageView cartBadgeCenterGuide;

  @NonNull
  public final ImageView orderBadgeCenterGuide;

  /**
   * qboxBadge is the one badge ImageView here apart from shareBadge. This layout has no
   * order_badge lookup at all, only orderBadgeCenterGuide.
   */
  @NonNull
  public final ImageView qboxBadge;

  @NonNull
  public final ImageView qboxBadgeCenterGuide;

  @NonNull
  public final ImageView shareBadge;

  @NonNull
  public final ImageView shareBadgeCenterGuide;

  /**
   * Cart, order and qbox each pair a TextView badge with a RelativeLayout container. Share has
   * only tabShareBadgeViewContainer, alongside its ImageViews.
   */
  @NonNull
  public final TextView tabCartBadgeView;

  @NonNull
  public final RelativeLayout tabCartBadgeViewContainer;

  @NonNull
  public final TextView tabOrderBadgeView;

  @NonNull
  public final RelativeLayout tabOrderBadgeViewContainer;

  @NonNull
  public final TextView tabQboxBadgeView;

  @NonNull
  public final RelativeLayout tabQboxBadgeViewContainer;

  @NonNull
  public final RelativeLayout tabShareBadgeViewContainer;

  /**
   * view_constraint is checked last in bind, so it is reported missing only when the other 27
   * lookups all succeeded.
   */
  @NonNull
  public final ConstraintLayout viewConstraint;

  /**
   * Private so that only bind, after checking every lookup, can build an instance. Parameters of
   * the same type sit next to each other, so the call in bind must keep this exact order or fields
   * would silently receive the wrong views.
   */
  private ViewBottomNavigationMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnBestSeller, @NonNull ImageButton btnCart,
      @NonNull ImageView btnHistory, @NonNull FrameLayout btnHistoryContainer,
      @NonNull ImageView btnHistoryFrame, @NonNull ImageButton btnLounge,
      @NonNull ImageButton btnOrder, @NonNull ImageButton btnPageLog, @NonNull ImageButton btnQbox,
      @NonNull ImageButton btnQoobo, @NonNull ImageButton btnSearch,
      @NonNull ImageButton btnShare, @NonNull ImageButton btnSideMenu,
      @NonNull ImageView cartBadgeCenterGuide, @NonNull ImageView orderBadgeCenterGuide,
      @NonNull ImageView qboxBadge, @NonNull ImageView qboxBadgeCenterGuide,
      @NonNull ImageView shareBadge, @NonNull ImageView shareBadgeCenterGuide,
      @NonNull TextView tabCartBadgeView, @NonNull RelativeLayout tabCartBadgeViewContainer,
      @NonNull TextView tabOrderBadgeView, @NonNull RelativeLayout tabOrderBadgeViewContainer,
      @NonNull TextView tabQboxBadgeView, @NonNull RelativeLayout tabQboxBadgeViewContainer,
      @NonNull RelativeLayout tabShareBadgeViewContainer, @NonNull ConstraintLayout viewConstraint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBestSeller = btnBestSeller;
    this.btnCart = btnCart;
    this.btnHistory = btnHistory;
    this.btnHistoryContainer = btnHistoryContainer;
    this.btnHistoryFrame = btnHistoryFrame;
    this.btnLounge = btnLounge;
    this.btnOrder = btnOrder;
    this.btnPageLog = btnPageLog;
    this.btnQbox = btnQbox;
    this.btnQoobo = btnQoobo;
    this.btnSearch = btnSearch;
    this.btnShare = btnShare;
    this.btnSideMenu = btnSideMenu;
    this.cartBadgeCenterGuide = cartBadgeCenterGuide;
    this.orderBadgeCenterGuide = orderBadgeCenterGuide;
    this.qboxBadge = qboxBadge;
    this.qboxBadgeCenterGuide = qboxBadgeCenterGuide;
    this.shareBadge = shareBadge;
    this.shareBadgeCenterGuide = shareBadgeCenterGuide;
    this.tabCartBadgeView = tabCartBadgeView;
    this.tabCartBadgeViewContainer = tabCartBadgeViewContainer;
    this.tabOrderBadgeView = tabOrderBadgeView;
    this.tabOrderBadgeViewContainer = tabOrderBadgeViewContainer;
    this.tabQboxBadgeView = tabQboxBadgeView;
    this.tabQboxBadgeViewContainer = tabQboxBadgeViewContainer;
    this.tabShareBadgeViewContainer = tabShareBadgeViewContainer;
    this.viewConstraint = viewConstraint;
  }

  /**
   * Returns the LinearLayout that bind received, which is the view to attach or set as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the returned root has no container-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewBottomNavigationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout root rather than the
   * parent, while a non-null parent still provides layout params for it. The explicit addView then
   * attaches the root only when attachToParent is true.
   */
  @NonNull
  public static ViewBottomNavigationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_navigation_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are resolved after the optional attach, so a missing id throws with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Also serves roots inflated elsewhere. The view must be a LinearLayout, because the cast before
   * construction is unchecked.
   */
  @NonNull
  public static ViewBottomNavigationMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup breaks out of this labeled block past the return, landing on the
    // exception with id set to the failing id.
    missingId: {
      // id is updated before each search so the failure path can report exactly which view was
      // absent.
      id = R.id.btnBack;
      // findChildViewById looks only among the views beneath rootView and yields null when none
      // carries the id. The result is cast to ImageButton through the generic return type.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The order of checks decides the report. If btnBack and btnSearch were both missing, the
      // message would name btnBack, because it comes first.
      id = R.id.btnBestSeller;
      ImageButton btnBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (btnBestSeller == null) {
        break missingId;
      }

      id = R.id.btnCart;
      ImageButton btnCart = ViewBindings.findChildViewById(rootView, id);
      if (btnCart == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnHistoryContainer;
      FrameLayout btnHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryContainer == null) {
        break missingId;
      }

      id = R.id.btnHistoryFrame;
      ImageView btnHistoryFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryFrame == null) {
        break missingId;
      }

      id = R.id.btnLounge;
      ImageButton btnLounge = ViewBindings.findChildViewById(rootView, id);
      if (btnLounge == null) {
        break missingId;
      }

      id = R.id.btnOrder;
      ImageButton btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btnPageLog;
      ImageButton btnPageLog = ViewBindings.findChildViewById(rootView, id);
      if (btnPageLog == null) {
        break missingId;
      }

      id = R.id.btnQbox;
      ImageButton btnQbox = ViewBindings.findChildViewById(rootView, id);
      if (btnQbox == null) {
        break missingId;
      }

      id = R.id.btnQoobo;
      ImageButton btnQoobo = ViewBindings.findChildViewById(rootView, id);
      if (btnQoobo == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // A missing side-menu button is reported under its snake_case resource name btn_side_menu,
      // not under the field name.
      id = R.id.btn_side_menu;
      ImageButton btnSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnSideMenu == null) {
        break missingId;
      }

      id = R.id.cart_badge_center_guide;
      ImageView cartBadgeCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (cartBadgeCenterGuide == null) {
        break missingId;
      }

      id = R.id.order_badge_center_guide;
      ImageView orderBadgeCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (orderBadgeCenterGuide == null) {
        break missingId;
      }

      id = R.id.qbox_badge;
      ImageView qboxBadge = ViewBindings.findChildViewById(rootView, id);
      if (qboxBadge == null) {
        break missingId;
      }

      id = R.id.qbox_badge_center_guide;
      ImageView qboxBadgeCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (qboxBadgeCenterGuide == null) {
        break missingId;
      }

      id = R.id.share_badge;
      ImageView shareBadge = ViewBindings.findChildViewById(rootView, id);
      if (shareBadge == null) {
        break missingId;
      }

      id = R.id.share_badge_center_guide;
      ImageView shareBadgeCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (shareBadgeCenterGuide == null) {
        break missingId;
      }

      id = R.id.tab_cart_badge_view;
      TextView tabCartBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (tabCartBadgeView == null) {
        break missingId;
      }

      id = R.id.tab_cart_badge_view_container;
      RelativeLayout tabCartBadgeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabCartBadgeViewContainer == null) {
        break missingId;
      }

      id = R.id.tab_order_badge_view;
      TextView tabOrderBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (tabOrderBadgeView == null) {
        break missingId;
      }

      id = R.id.tab_order_badge_view_container;
      RelativeLayout tabOrderBadgeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabOrderBadgeViewContainer == null) {
        break missingId;
      }

      id = R.id.tab_qbox_badge_view;
      TextView tabQboxBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (tabQboxBadgeView == null) {
        break missingId;
      }

      id = R.id.tab_qbox_badge_view_container;
      RelativeLayout tabQboxBadgeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabQboxBadgeViewContainer == null) {
        break missingId;
      }

      id = R.id.tab_share_badge_view_container;
      RelativeLayout tabShareBadgeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabShareBadgeViewContainer == null) {
        break missingId;
      }

      id = R.id.view_constraint;
      ConstraintLayout viewConstraint = ViewBindings.findChildViewById(rootView, id);
      if (viewConstraint == null) {
        break missingId;
      }

      // Runs only once all 28 lookups have succeeded. The LinearLayout cast applies to the root
      // itself, which none of the lookups inspected.
      return new ViewBottomNavigationMainBinding((LinearLayout) rootView, btnBack, btnBestSeller,
          btnCart, btnHistory, btnHistoryContainer, btnHistoryFrame, btnLounge, btnOrder,
          btnPageLog, btnQbox, btnQoobo, btnSearch, btnShare, btnSideMenu, cartBadgeCenterGuide,
          orderBadgeCenterGuide, qboxBadge, qboxBadgeCenterGuide, shareBadge, shareBadgeCenterGuide,
          tabCartBadgeView, tabCartBadgeViewContainer, tabOrderBadgeView,
          tabOrderBadgeViewContainer, tabQboxBadgeView, tabQboxBadgeViewContainer,
          tabShareBadgeViewContainer, viewConstraint);
    }
    // getResourceName converts the integer id into a package:type/entry string, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with a NullPointerException instead of returning null, consistent with the
    // @NonNull annotation on bind. Only the first absent view is named per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
