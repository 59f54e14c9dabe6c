/*
 * Declares the abstract data-binding holder for the shopping_view_top_navigation layout. It
 * exposes thirty-one views of that layout, plus the included GoodsPageHeaderLayoutBinding, as
 * public final fields, and offers static inflate and bind factories. Concrete instances come from
 * ViewDataBinding's inflateInternal and bind helpers, which look up the binding class for the
 * layout ID. ShoppingViewTopNavigationBindingImpl is that class; its constructor fills these
 * fields from a mapped view array. Every overload funnels into one of those two helpers, each
 * keyed to the same layout ID, and the non-deprecated ones supply DataBindingUtil's default
 * component.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.views.MainSearchHeaderView;
import net.sytador.common.views.header.WebPayHeaderLayout;
import net.sytador.common.views.header.WebSearchHeaderLayout;
import net.sytador.common.views.header.WebShopHeaderLayout;

public abstract class ShoppingViewTopNavigationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final ImageView brandmonView;

  @NonNull
  public final ImageButton btnGuide;

  @NonNull
  public final Button categoryButton;

  @NonNull
  public final ImageButton closeXBtn;

  @NonNull
  public final RelativeLayout defaultHeaderLayout;

  /**
   * Holds the binding of the included goods page header rather than a view. The subclass registers
   * it as a contained binding, so its pending work and lifecycle owner follow this one.
   */
  @NonNull
  public final GoodsPageHeaderLayoutBinding goodsLayout;

  @NonNull
  public final ProgressBar headerProgress;

  @NonNull
  public final ImageButton homeLeftMenuButton;

  @NonNull
  public final RelativeLayout leftButtonLayout;

  @NonNull
  public final MainSearchHeaderView mainSearchLayout;

  @NonNull
  public final WebPayHeaderLayout payLayout;

  @NonNull
  public final ImageButton qsquareSideButton;

  @NonNull
  public final Button qsquareTosellButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final Button rightCartSelectButton;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final Button rightListChangeButton;

  @NonNull
  public final ImageButton rightSearchButton;

  @NonNull
  public final RelativeLayout rightSearchButtonLayout;

  @NonNull
  public final Button rightSeetodayButton;

  @NonNull
  public final ImageView searchButtonLineRight;

  @NonNull
  public final WebSearchHeaderLayout searchLayout;

  @NonNull
  public final WebShopHeaderLayout shopLayout;

  @NonNull
  public final Button titleButton;

  @NonNull
  public final RelativeLayout titleButtonLayout;

  @NonNull
  public final ImageView titleButtonLineLeft;

  @NonNull
  public final ImageView titleButtonLineRight;

  @NonNull
  public final ImageButton titleJoinfellowButton;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageButton titleTalkButton;

  @NonNull
  public final TextView titleTextview;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields this binding tracks;
   * the subclass passes 1, for goodsLayout. The view arguments arrive in field order and are
   * stored unchanged.
   */
  protected ShoppingViewTopNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView badgeView, ImageView brandmonView, ImageButton btnGuide,
      Button categoryButton, ImageButton closeXBtn, RelativeLayout defaultHeaderLayout,
      GoodsPageHeaderLayoutBinding goodsLayout, ProgressBar headerProgress,
      ImageButton homeLeftMenuButton, RelativeLayout leftButtonLayout,
      MainSearchHeaderView mainSearchLayout, WebPayHeaderLayout payLayout,
      ImageButton qsquareSideButton, Button qsquareTosellButton, Button rightButton,
      Button rightCartSelectButton, RelativeLayout rightLayout, Button rightListChangeButton,
      ImageButton rightSearchButton, RelativeLayout rightSearchButtonLayout,
      Button rightSeetodayButton, ImageView searchButtonLineRight,
      WebSearchHeaderLayout searchLayout, WebShopHeaderLayout shopLayout, Button titleButton,
      RelativeLayout titleButtonLayout, ImageView titleButtonLineLeft,
      ImageView titleButtonLineRight, ImageButton titleJoinfellowButton,
      RelativeLayout titleLayout, ImageButton titleTalkButton, TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.brandmonView = brandmonView;
    this.btnGuide = btnGuide;
    this.categoryButton = categoryButton;
    this.closeXBtn = closeXBtn;
    this.defaultHeaderLayout = defaultHeaderLayout;
    this.goodsLayout = goodsLayout;
    this.headerProgress = headerProgress;
    this.homeLeftMenuButton = homeLeftMenuButton;
    this.leftButtonLayout = leftButtonLayout;
    this.mainSearchLayout = mainSearchLayout;
    this.payLayout = payLayout;
    this.qsquareSideButton = qsquareSideButton;
    this.qsquareTosellButton = qsquareTosellButton;
    this.rightButton = rightButton;
    this.rightCartSelectButton = rightCartSelectButton;
    this.rightLayout = rightLayout;
    this.rightListChangeButton = rightListChangeButton;
    this.rightSearchButton = rightSearchButton;
    this.rightSearchButtonLayout = rightSearchButtonLayout;
    this.rightSeetodayButton = rightSeetodayButton;
    this.searchButtonLineRight = searchButtonLineRight;
    this.searchLayout = searchLayout;
    this.shopLayout = shopLayout;
    this.titleButton = titleButton;
    this.titleButtonLayout = titleButtonLayout;
    this.titleButtonLineLeft = titleButtonLineLeft;
    this.titleButtonLineRight = titleButtonLineRight;
    this.titleJoinfellowButton = titleJoinfellowButton;
    this.titleLayout = titleLayout;
    this.titleTalkButton = titleTalkButton;
    this.titleTextview = titleTextview;
  }

  @NonNull
  public static ShoppingViewTopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one; the
    // deprecated overload takes the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingViewTopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for the inflated view cast to this type.
    return ViewDataBinding.<ShoppingViewTopNavigationBinding>inflateInternal(inflater, R.layout.shopping_view_top_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ShoppingViewTopNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container layout params are applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingViewTopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view tree whose binding the caller
    // must add to a parent itself.
    return ViewDataBinding.<ShoppingViewTopNavigationBinding>inflateInternal(inflater, R.layout.shopping_view_top_navigation, null, false, component);
  }

  @NonNull
  public static ShoppingViewTopNavigationBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoppingViewTopNavigationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's ID. The view must be the root
    // of an inflated shopping_view_top_navigation layout, because the result is cast to this type.
    return (ShoppingViewTopNavigationBinding)bind(component, view, R.layout.shopping_view_top_navigation);
  }
}
