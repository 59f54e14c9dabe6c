/*
 * Exposes the keyword text, its description and a RecyclerView from the
 * vh_trending_keyword_item_list layout, with the same inflate and bind factories as the other data
 * binding types. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent(). The others pass the layout id to ViewDataBinding, which
 * creates the matching concrete binding. The three fields are assigned once in the constructor.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

public abstract class VhTrendingKeywordItemListBinding extends RootOnlyBinding {
  @NonNull
  public final TextView trendingKeyword;

  @NonNull
  public final TextView trendingKeywordDescription;

  @NonNull
  public final RecyclerView trendingKeywordItemList;

  /**
   * The constructor only stores the three views, so callers must pass them in this parameter
   * order; both text views share a type, and a swap would go unnoticed.
   */
  protected VhTrendingKeywordItemListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView trendingKeyword, TextView trendingKeywordDescription, RecyclerView trendingKeywordItemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trendingKeyword = trendingKeyword;
    this.trendingKeywordDescription = trendingKeywordDescription;
    this.trendingKeywordItemList = trendingKeywordItemList;
  }

  @NonNull
  public static VhTrendingKeywordItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true with a non-null root adds the inflated view to that root straight
    // away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhTrendingKeywordItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // vh_trending_keyword_item_list selects the binding class the library builds; the result is
    // cast to this type.
    return ViewDataBinding.<VhTrendingKeywordItemListBinding>inflateInternal(inflater, R.layout.vh_trending_keyword_item_list, root, attachToRoot, component);
  }

  @NonNull
  public static VhTrendingKeywordItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhTrendingKeywordItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result has no parent and no parent layout params until the caller attaches it.
    return ViewDataBinding.<VhTrendingKeywordItemListBinding>inflateInternal(inflater, R.layout.vh_trending_keyword_item_list, null, false, component);
  }

  public static VhTrendingKeywordItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhTrendingKeywordItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from vh_trending_keyword_item_list; the cast assumes a binding
    // for that layout comes back.
    return (VhTrendingKeywordItemListBinding)bind(component, view, R.layout.vh_trending_keyword_item_list);
  }
}
