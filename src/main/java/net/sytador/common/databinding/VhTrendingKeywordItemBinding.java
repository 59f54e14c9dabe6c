/*
 * Exposes five child views of the vh_trending_keyword_item layout as final fields and offers
 * static factories that inflate or bind that layout through the data binding library. Each
 * overload without a component argument forwards to its sibling with
 * DataBindingUtil.getDefaultComponent(). The overloads that take a component hand the layout id to
 * ViewDataBinding, which builds the concrete binding and casts it to this type. The fields are set
 * once in the constructor and never reassigned, so a binding always refers to the views of the
 * tree it was created from.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;

public abstract class VhTrendingKeywordItemBinding extends RootOnlyBinding {
  @NonNull
  public final TextView trendingKeywordItemDiscountPer;

  @NonNull
  public final ImageView trendingKeywordItemImage;

  @NonNull
  public final LinearLayout trendingKeywordItemLayout;

  @NonNull
  public final CellItemTextView trendingKeywordItemPrice;

  @NonNull
  public final TextView trendingKeywordItemTitle;

  /**
   * Stores each view exactly as passed, so a subclass must put every view in its matching
   * parameter position; a swapped TextView would compile but point at the wrong view.
   */
  protected VhTrendingKeywordItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView trendingKeywordItemDiscountPer, ImageView trendingKeywordItemImage, LinearLayout trendingKeywordItemLayout, CellItemTextView trendingKeywordItemPrice, TextView trendingKeywordItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trendingKeywordItemDiscountPer = trendingKeywordItemDiscountPer;
    this.trendingKeywordItemImage = trendingKeywordItemImage;
    this.trendingKeywordItemLayout = trendingKeywordItemLayout;
    this.trendingKeywordItemPrice = trendingKeywordItemPrice;
    this.trendingKeywordItemTitle = trendingKeywordItemTitle;
  }

  @NonNull
  public static VhTrendingKeywordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root the inflated view gets no parent layout params, and attachToRoot has an
    // effect only when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhTrendingKeywordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class the library creates; the returned object is cast
    // to the type argument.
    return ViewDataBinding.<VhTrendingKeywordItemBinding>inflateInternal(inflater, R.layout.vh_trending_keyword_item, root, attachToRoot, component);
  }

  @NonNull
  public static VhTrendingKeywordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhTrendingKeywordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached until the caller
    // adds it to a container.
    return ViewDataBinding.<VhTrendingKeywordItemBinding>inflateInternal(inflater, R.layout.vh_trending_keyword_item, null, false, component);
  }

  public static VhTrendingKeywordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhTrendingKeywordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from vh_trending_keyword_item, because the cast relies on the library
    // returning a binding for that layout id.
    return (VhTrendingKeywordItemBinding)bind(component, view, R.layout.vh_trending_keyword_item);
  }
}
