/*
 * Wraps the inflated view_bottom_navigation layout and resolves its required child views once, so
 * callers use typed fields instead of repeated findViewById calls. Callers either inflate a new
 * tree with one of the inflate overloads, both of which end in bind, or pass an already inflated
 * root straight to bind. bind looks up every child id in a fixed order. On the first missing id it
 * throws a NullPointerException naming that id, so a binding object exists only when all 27
 * children and a LinearLayout root are present. Every field is final and is set once, in the
 * private constructor.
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
 * Binds the bottom navigation layout.
 */
public final class ViewBottomNavigationBinding implements ViewBinding {
  /**
   * The layout root, kept private and handed out only through getRoot. bind casts the view it was
   * given to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field holds the child found under the root for the matching R.id. bind passes
   * only lookups that returned non-null, so none of these fields is ever null once the object
   * exists.
   */
  @NonNull
  public final ImageButton btnAllCategory;

  @NonNull
  public final ImageButton btnBestSeller;

  @NonNull
  public final ImageButton btnCart;

  /**
   * btnHistory and btnHistoryFrame are typed ImageView and btnHistoryContainer is typed
   * FrameLayout, unlike the ImageButton btn fields. The generic lookup in bind casts to these
   * declared types, so a layout that used a different view class for one of these ids would fail
   * with ClassCastException.
   */
  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final FrameLayout btnHistoryContainer;

  @NonNull
  public final ImageView btnHistoryFrame;

  @NonNull
  public final ImageButton btnLogo;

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
  public final ImageButton btnShare;

  /**
   * The badge and guide fields come from snake_case ids such as cart_badge_center_guide, while the
   * btn fields use ids spelled like the field. Renaming an id in the layout therefore means
   * changing the R.id reference in bind, not just this field.
   */
  @NonNull
  public final ImageView cartBadgeCenterGuide;

  @NonNull
  public final ImageView orderBadge;

  @NonNull
  public final ImageView orderBadgeCenterGuide;

  @NonNull
  public final ImageView qboxBadgeCenterGuide;

  @NonNull
  public final ImageView shareBadge;

  @NonNull
  public final ImageView shareBadgeCenterGuide;

  /**
   * Cart, order and qbox each have a TextView badge paired with a RelativeLayout container. Share
   * has only a container here, with its ImageViews held in shareBadge and shareBadgeCenterGuide.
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
   * view_constraint is the last id checked in bind, so it is reported missing only when every
   * earlier lookup succeeded.
   */
  @NonNull
  public final ConstraintLayout viewConstraint;

  /**
   * Private so that instances come only from bind, which guarantees every argument has passed its
   * null check. The argument order must match the call in bind exactly, because many parameters
   * share a type and a swapped pair would still compile.
   */
  private ViewBottomNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAllCategory, @NonNull ImageButton btnBestSeller,
      @NonNull ImageButton btnCart, @NonNull ImageView btnHistory,
      @NonNull FrameLayout btnHistoryContainer, @NonNull ImageView btnHistoryFrame,
      @NonNull ImageButton btnLogo, @NonNull ImageButton btnLounge, @NonNull ImageButton btnOrder,
      @NonNull ImageButton btnPageLog, @NonNull ImageButton btnQbox, @NonNull ImageButton btnQoobo,
      @NonNull ImageButton btnShare, @NonNull ImageView cartBadgeCenterGuide,
      @NonNull ImageView orderBadge, @NonNull ImageView orderBadgeCenterGuide,
      @NonNull ImageView qboxBadgeCenterGuide, @NonNull ImageView shareBadge,
      @NonNull ImageView shareBadgeCenterGuide, @NonNull TextView tabCartBadgeView,
      @NonNull RelativeLayout tabCartBadgeViewContainer, @NonNull TextView tabOrderBadgeView,
      @NonNull RelativeLayout tabOrderBadgeViewContainer, @NonNull TextView tabQboxBadgeView,
      @NonNull RelativeLayout tabQboxBadgeViewContainer,
      @NonNull RelativeLayout tabShareBadgeViewContainer,
      @NonNull ConstraintLayout viewConstraint) {
    this.rootView = rootView;
    this.btnAllCategory = btnAllCategory;
    this.btnBestSeller = btnBestSeller;
    this.btnCart = btnCart;
    this.btnHistory = btnHistory;
    this.btnHistoryContainer = btnHistoryContainer;
    this.btnHistoryFrame = btnHistoryFrame;
    this.btnLogo = btnLogo;
    this.btnLounge = btnLounge;
    this.btnOrder = btnOrder;
    this.btnPageLog = btnPageLog;
    this.btnQbox = btnQbox;
    this.btnQoobo = btnQoobo;
    this.btnShare = btnShare;
    this.cartBadgeCenterGuide = cartBadgeCenterGuide;
    this.orderBadge = orderBadge;
    this.orderBadgeCenterGuide = orderBadgeCenterGuide;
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
   * Returns the same LinearLayout that bind received, which callers add to a hierarchy or set as
   * content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the inflater returns the layout root
   * instead of the parent, while a non-null parent still shapes the root's layout params.
   * Attaching is done separately by addView, and only when attachToParent is true.
   */
  @NonNull
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Resolves the children of a root that was inflated elsewhere. The root must be a LinearLayout,
   * or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static ViewBottomNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block is the single exit for every failed lookup. A break skips the return and
    // falls through to the exception, with id still holding the id that failed.
    missingId: {
      // id is assigned before each lookup, so it always names the view being searched at the
      // moment a break happens.
      id = R.id.btnAllCategory;
      // findChildViewById searches the views beneath rootView and returns null when none has this
      // id. The result is assigned to the declared type without an explicit check.
      ImageButton btnAllCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnAllCategory == null) {
        break missingId;
      }

      id = R.id.btnBestSeller;
      ImageButton btnBestSeller = ViewBindings.findChildViewById(rootView, id);
      if (btnBestSeller == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If both btnCart and btnLogo were absent, the exception would
      // name btnCart, because it is checked first.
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

      id = R.id.btnLogo;
      ImageButton btnLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnLogo == null) {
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

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // From here the ids switch to snake_case while the locals stay camelCase. This pairing is
      // the only link between layout names and fields.
      id = R.id.cart_badge_center_guide;
      ImageView cartBadgeCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (cartBadgeCenterGuide == null) {
        break missingId;
      }

      id = R.id.order_badge;
      ImageView orderBadge = ViewBindings.findChildViewById(rootView, id);
      if (orderBadge == null) {
        break missingId;
      }

      id = R.id.order_badge_center_guide;
      ImageView orderBadgeCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (orderBadgeCenterGuide == null) {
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

      // Reached only after all 27 lookups succeed. The cast applies to rootView itself, which the
      // lookups never examined, since they search only below the root.
      return new ViewBottomNavigationBinding((LinearLayout) rootView, btnAllCategory, btnBestSeller,
          btnCart, btnHistory, btnHistoryContainer, btnHistoryFrame, btnLogo, btnLounge, btnOrder,
          btnPageLog, btnQbox, btnQoobo, btnShare, cartBadgeCenterGuide, orderBadge,
          orderBadgeCenterGuide, qboxBadgeCenterGuide, shareBadge, shareBadgeCenterGuide,
          tabCartBadgeView, tabCartBadgeViewContainer, tabOrderBadgeView,
          tabOrderBadgeViewContainer, tabQboxBadgeView, tabQboxBadgeViewContainer,
          tabShareBadgeViewContainer, viewConstraint);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return contract. A single failure
    // reports only the first missing view, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
