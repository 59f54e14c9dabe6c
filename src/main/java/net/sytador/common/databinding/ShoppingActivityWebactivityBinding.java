/*
 * Connects the views of the shopping_activity_webactivity layout to typed fields, so callers reach
 * each child view without doing their own id lookups. Either inflate overload turns the layout
 * resource into a view tree and hands its root to bind, and bind can also be called directly on a
 * tree that already exists. bind looks up twenty-nine child ids in a fixed order and casts the
 * root to SideDrawerLayout. Only when every lookup succeeds does it call the private constructor,
 * so an instance never holds a null view. A missing id ends binding with a NullPointerException
 * that names the first id not found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import net.sytador.common.R;
import net.sytador.common.shopping.main.nestedscroll.NestedScrollWebView;
import net.sytador.common.shopping.main.view.QSpecialMoreView;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.BrandClubInfoView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.LiveCastFloatingView;
import net.sytador.common.views.MiniOptionControlButton;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.RoundImageView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.option.OptionDrawer;

public final class ShoppingActivityWebactivityBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind passes the same cast reference to this field and to
   * drawerLayout, so both refer to one object.
   */
  @NonNull
  private final SideDrawerLayout rootView;

  /**
   * Like every public field here, this is final and set once in the constructor from a lookup that
   * returned non-null. The class never queries the tree again, so the field keeps pointing at the
   * same view even if that view is later removed from the layout.
   */
  @NonNull
  public final BottomNavigationView bottomLayout;

  @NonNull
  public final BrandClubInfoView brandClubInfoView;

  @NonNull
  public final TabLayout brandClubTab;

  @NonNull
  public final Toolbar brandClubToolBar;

  @NonNull
  public final CollapsingToolbarLayout brandClubToolBarLayout;

  @NonNull
  public final Button btnDev;

  /**
   * Not a separate child: this is the root view itself, so changes made through drawerLayout and
   * through getRoot() act on the same SideDrawerLayout.
   */
  @NonNull
  public final SideDrawerLayout drawerLayout;

  @NonNull
  public final NetworkErrorView errorView;

  @NonNull
  public final CommWebHeaderView headerLayout;

  @NonNull
  public final ProgressBar headerProgress;

  @NonNull
  public final HomeSideMenuView leftMenuTotal;

  @NonNull
  public final LiveCastFloatingView liveCastView;

  @NonNull
  public final MiniOptionControlButton miniOptionButton;

  @NonNull
  public final QSpecialMoreView qspecialMoreView;

  @NonNull
  public final AppBarLayout qstyleBrandAppBar;

  /**
   * The layout holds two BottomNavigationView children. This one comes from
   * qstyle_brand_bottom_layout, while bottomLayout comes from bottom_layout, so pick the field
   * that matches the view you mean.
   */
  @NonNull
  public final BottomNavigationView qstyleBrandBottomLayout;

  @NonNull
  public final ProgressBar qstyleBrandClubHeaderProgress;

  @NonNull
  public final CoordinatorLayout qstyleBrandClubRootLayout;

  @NonNull
  public final RoundImageView qstyleBrandFloatingView;

  @NonNull
  public final ImageView qstyleBrandLogo;

  @NonNull
  public final RelativeLayout qstyleBrandLogoLayout;

  @NonNull
  public final NestedScrollView qstyleBrandScrollView;

  /**
   * One of two SwipeLayoutView fields. This one is bound to qstyle_brand_swipe_refresh_layout, and
   * swipeRefreshLayout to swipe_refresh_layout.
   */
  @NonNull
  public final SwipeLayoutView qstyleBrandSwipeRefreshLayout;

  /**
   * One of two NestedScrollWebView fields. This one is bound to qstyle_brand_web_view, and webview
   * to the webview id.
   */
  @NonNull
  public final NestedScrollWebView qstyleBrandWebView;

  @NonNull
  public final SwipeLayoutView swipeRefreshLayout;

  @NonNull
  public final TodayDrawerLayout todayDrawerLayout;

  @NonNull
  public final TodayListView todayListView;

  @NonNull
  public final OptionDrawer viewOption;

  @NonNull
  public final ImageButton webScrollTopButton;

  @NonNull
  public final NestedScrollWebView webview;

  private ShoppingActivityWebactivityBinding(@NonNull SideDrawerLayout rootView,
      @NonNull BottomNavigationView bottomLayout, @NonNull BrandClubInfoView brandClubInfoView,
      @NonNull TabLayout brandClubTab, @NonNull Toolbar brandClubToolBar,
      @NonNull CollapsingToolbarLayout brandClubToolBarLayout, @NonNull Button btnDev,
      @NonNull SideDrawerLayout drawerLayout, @NonNull NetworkErrorView errorView,
      @NonNull CommWebHeaderView headerLayout, @NonNull ProgressBar headerProgress,
      @NonNull HomeSideMenuView leftMenuTotal, @NonNull LiveCastFloatingView liveCastView,
      @NonNull MiniOptionControlButton miniOptionButton, @NonNull QSpecialMoreView qspecialMoreView,
      @NonNull AppBarLayout qstyleBrandAppBar, @NonNull BottomNavigationView qstyleBrandBottomLayout,
      @NonNull ProgressBar qstyleBrandClubHeaderProgress,
      @NonNull CoordinatorLayout qstyleBrandClubRootLayout,
      @NonNull RoundImageView qstyleBrandFloatingView, @NonNull ImageView qstyleBrandLogo,
      @NonNull RelativeLayout qstyleBrandLogoLayout, @NonNull NestedScrollView qstyleBrandScrollView,
      @NonNull SwipeLayoutView qstyleBrandSwipeRefreshLayout,
      @NonNull NestedScrollWebView qstyleBrandWebView, @NonNull SwipeLayoutView swipeRefreshLayout,
      @NonNull TodayDrawerLayout todayDrawerLayout, @NonNull TodayListView todayListView,
      @NonNull OptionDrawer viewOption, @NonNull ImageButton webScrollTopButton,
      @NonNull NestedScrollWebView webview) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.brandClubInfoView = brandClubInfoView;
    this.brandClubTab = brandClubTab;
    this.brandClubToolBar = brandClubToolBar;
    this.brandClubToolBarLayout = brandClubToolBarLayout;
    this.btnDev = btnDev;
    this.drawerLayout = drawerLayout;
    this.errorView = errorView;
    this.headerLayout = headerLayout;
    this.headerProgress = headerProgress;
    this.leftMenuTotal = leftMenuTotal;
    this.liveCastView = liveCastView;
    this.miniOptionButton = miniOptionButton;
    this.qspecialMoreView = qspecialMoreView;
    this.qstyleBrandAppBar = qstyleBrandAppBar;
    this.qstyleBrandBottomLayout = qstyleBrandBottomLayout;
    this.qstyleBrandClubHeaderProgress = qstyleBrandClubHeaderProgress;
    this.qstyleBrandClubRootLayout = qstyleBrandClubRootLayout;
    this.qstyleBrandFloatingView = qstyleBrandFloatingView;
    this.qstyleBrandLogo = qstyleBrandLogo;
    this.qstyleBrandLogoLayout = qstyleBrandLogoLayout;
    this.qstyleBrandScrollView = qstyleBrandScrollView;
    this.qstyleBrandSwipeRefreshLayout = qstyleBrandSwipeRefreshLayout;
    this.qstyleBrandWebView = qstyleBrandWebView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.todayDrawerLayout = todayDrawerLayout;
    this.todayListView = todayListView;
    this.viewOption = viewOption;
    this.webScrollTopButton = webScrollTopButton;
    this.webview = webview;
  }

  /**
   * Returns the same SideDrawerLayout that bind received. It is typed narrower than the View that
   * ViewBinding declares, so callers can use drawer methods without a cast.
   */
  @Override
  @NonNull
  public SideDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must put getRoot() into a hierarchy
   * itself, for example with setContentView.
   */
  @NonNull
  public static ShoppingActivityWebactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingActivityWebactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit parent
    // without adding the view. Attaching happens separately below so that bind always receives the
    // layout's own root and not the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.shopping_activity_webactivity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    // When attachToParent was true, the view is already in parent by the time bind runs, so it
    // stays attached even if bind throws.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere. Its root must be a SideDrawerLayout, or the drawerLayout
   * cast throws ClassCastException once the first six lookups have passed.
   */
  @NonNull
  public static ShoppingActivityWebactivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing child view can be reported.
    int id;
    // The labeled block gives every failed lookup a single exit. Each break skips the constructor
    // call and falls through to the error report after the block, with id still holding the lookup
    // that failed.
    missingId: {
      // Lookups run in this order and stop at the first null, so when several ids are absent only
      // the earliest is reported. For example, if brand_club_tab and webview are both missing,
      // bottom_layout and brand_club_info_view succeed, id becomes brand_club_tab, and that name
      // goes into the exception.
      id = R.id.bottom_layout;
      // The result type is inferred from the variable. A view that has the right id but a
      // different class therefore fails here with ClassCastException, not with the missing-id
      // message.
      BottomNavigationView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.brand_club_info_view;
      BrandClubInfoView brandClubInfoView = ViewBindings.findChildViewById(rootView, id);
      if (brandClubInfoView == null) {
        break missingId;
      }

      id = R.id.brand_club_tab;
      TabLayout brandClubTab = ViewBindings.findChildViewById(rootView, id);
      if (brandClubTab == null) {
        break missingId;
      }

      id = R.id.brand_club_tool_bar;
      Toolbar brandClubToolBar = ViewBindings.findChildViewById(rootView, id);
      if (brandClubToolBar == null) {
        break missingId;
      }

      id = R.id.brand_club_tool_bar_layout;
      CollapsingToolbarLayout brandClubToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandClubToolBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_dev;
      Button btnDev = ViewBindings.findChildViewById(rootView, id);
      if (btnDev == null) {
        break missingId;
      }

      // drawerLayout needs no lookup because it is the root itself. If rootView is another type,
      // this fails with ClassCastException rather than the missing-id message.
      SideDrawerLayout drawerLayout = (SideDrawerLayout) rootView;

      id = R.id.errorView;
      NetworkErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      CommWebHeaderView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_progress;
      ProgressBar headerProgress = ViewBindings.findChildViewById(rootView, id);
      if (headerProgress == null) {
        break missingId;
      }

      id = R.id.leftMenuTotal;
      HomeSideMenuView leftMenuTotal = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuTotal == null) {
        break missingId;
      }

      id = R.id.live_cast_view;
      LiveCastFloatingView liveCastView = ViewBindings.findChildViewById(rootView, id);
      if (liveCastView == null) {
        break missingId;
      }

      id = R.id.miniOptionButton;
      MiniOptionControlButton miniOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (miniOptionButton == null) {
        break missingId;
      }

      id = R.id.qspecial_more_view;
      QSpecialMoreView qspecialMoreView = ViewBindings.findChildViewById(rootView, id);
      if (qspecialMoreView == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_app_bar;
      AppBarLayout qstyleBrandAppBar = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandAppBar == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_bottom_layout;
      BottomNavigationView qstyleBrandBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandBottomLayout == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_club_header_progress;
      ProgressBar qstyleBrandClubHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandClubHeaderProgress == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_club_root_layout;
      CoordinatorLayout qstyleBrandClubRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandClubRootLayout == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_floating_view;
      RoundImageView qstyleBrandFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandFloatingView == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_logo;
      ImageView qstyleBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandLogo == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_logo_layout;
      RelativeLayout qstyleBrandLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandLogoLayout == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_scroll_view;
      NestedScrollView qstyleBrandScrollView = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandScrollView == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_swipe_refresh_layout;
      SwipeLayoutView qstyleBrandSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.qstyle_brand_web_view;
      NestedScrollWebView qstyleBrandWebView = ViewBindings.findChildViewById(rootView, id);
      if (qstyleBrandWebView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeLayoutView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.today_drawer_layout;
      TodayDrawerLayout todayDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayDrawerLayout == null) {
        break missingId;
      }

      id = R.id.today_list_view;
      TodayListView todayListView = ViewBindings.findChildViewById(rootView, id);
      if (todayListView == null) {
        break missingId;
      }

      id = R.id.view_option;
      OptionDrawer viewOption = ViewBindings.findChildViewById(rootView, id);
      if (viewOption == null) {
        break missingId;
      }

      id = R.id.web_scroll_top_button;
      ImageButton webScrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (webScrollTopButton == null) {
        break missingId;
      }

      // The last lookup. The binding is built only after this one also succeeds.
      id = R.id.webview;
      NestedScrollWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast again here. Both casts yield the same reference, so the first and eighth
      // constructor arguments are identical.
      return new ShoppingActivityWebactivityBinding((SideDrawerLayout) rootView, bottomLayout,
          brandClubInfoView, brandClubTab, brandClubToolBar, brandClubToolBarLayout, btnDev,
          drawerLayout, errorView, headerLayout, headerProgress, leftMenuTotal, liveCastView,
          miniOptionButton, qspecialMoreView, qstyleBrandAppBar, qstyleBrandBottomLayout,
          qstyleBrandClubHeaderProgress, qstyleBrandClubRootLayout, qstyleBrandFloatingView,
          qstyleBrandLogo, qstyleBrandLogoLayout, qstyleBrandScrollView,
          qstyleBrandSwipeRefreshLayout, qstyleBrandWebView, swipeRefreshLayout, todayDrawerLayout,
          todayListView, viewOption, webScrollTopButton, webview);
    }
    // getResourceName turns the numeric id kept from the failed lookup into a readable name of the
    // form package:type/entry, for example one ending in id/brand_club_tab.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to survive a layout with a missing view must catch NullPointerException,
    // since that is what this method throws for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
