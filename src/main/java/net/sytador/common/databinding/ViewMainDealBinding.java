/*
 * Gives typed access to the six views of the view_main_deal layout under its LinearLayout root: a
 * ConstraintLayout container, a title TextView, a ViewPager2 with its TabLayout indicator, a
 * FrameLayout scroll host and a MainTimeSaleCountDownView. Both inflate overloads end in bind,
 * which finds each view by id. bind builds the holder only when every lookup succeeds, and throws
 * before any instance exists otherwise. The one-argument inflate uses no parent, while the
 * three-argument form lets a parent supply layout parameters and can add the root to it.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import net.sytador.common.R;
import net.sytador.common.views.MainTimeSaleCountDownView;

public final class ViewMainDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout mainDealContainer;

  @NonNull
  public final FrameLayout mainDealNestedScrollHost;

  @NonNull
  public final TabLayout mainDealPagerIndicator;

  @NonNull
  public final TextView mainDealTitle;

  @NonNull
  public final ViewPager2 mainDealViewPager;

  @NonNull
  public final MainTimeSaleCountDownView timeSaleCountDownView;

  private ViewMainDealBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout mainDealContainer, @NonNull FrameLayout mainDealNestedScrollHost, @NonNull TabLayout mainDealPagerIndicator, @NonNull TextView mainDealTitle, @NonNull ViewPager2 mainDealViewPager, @NonNull MainTimeSaleCountDownView timeSaleCountDownView) {
    this.rootView = rootView;
    this.mainDealContainer = mainDealContainer;
    this.mainDealNestedScrollHost = mainDealNestedScrollHost;
    this.mainDealPagerIndicator = mainDealPagerIndicator;
    this.mainDealTitle = mainDealTitle;
    this.mainDealViewPager = mainDealViewPager;
    this.timeSaleCountDownView = timeSaleCountDownView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater returns parent rather than
    // the layout root, and bind would then search the wrong view; parent is still passed so the
    // root gets layout parameters for that container.
    View root = inflater.inflate(R.layout.view_main_deal, parent, false);
    // The root is added by hand instead; with attachToParent true, parent must be non-null or this
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view comes from ViewBindings.findChildViewById, which searches beneath rootView. id is
   * set before every lookup so that, on a null result, it still names the view not found. rootView
   * must be a LinearLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ViewMainDealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.main_deal_container;
      ConstraintLayout mainDealContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainDealContainer == null) {
        break missingId;
      }

      id = R.id.main_deal_nested_scroll_host;
      FrameLayout mainDealNestedScrollHost = ViewBindings.findChildViewById(rootView, id);
      if (mainDealNestedScrollHost == null) {
        break missingId;
      }

      id = R.id.main_deal_pager_indicator;
      TabLayout mainDealPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mainDealPagerIndicator == null) {
        break missingId;
      }

      id = R.id.main_deal_title;
      TextView mainDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainDealTitle == null) {
        break missingId;
      }

      id = R.id.main_deal_view_pager;
      ViewPager2 mainDealViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainDealViewPager == null) {
        break missingId;
      }

      id = R.id.time_sale_count_down_view;
      MainTimeSaleCountDownView timeSaleCountDownView = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleCountDownView == null) {
        break missingId;
      }

      return new ViewMainDealBinding((LinearLayout) rootView, mainDealContainer, mainDealNestedScrollHost, mainDealPagerIndicator, mainDealTitle, mainDealViewPager, timeSaleCountDownView);
    }
    // Lookups stop at the first null, so only that view is named: if main_deal_title is absent,
    // getResourceName yields its package:type/entry name ending in id/main_deal_title, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
