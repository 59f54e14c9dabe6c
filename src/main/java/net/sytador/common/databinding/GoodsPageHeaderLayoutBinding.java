/*
 * Gives typed access to the views of the goods page header layout through the data binding
 * library: eight view references are fixed at construction, and static inflate and bind methods
 * create an instance from a LayoutInflater or from an already inflated view. Each overload without
 * a component argument fetches DataBindingUtil.getDefaultComponent() and forwards to the overload
 * that takes one, so the layout resource is named in only those forwarded-to methods. Instances
 * come from a subclass, since the class is abstract and its constructor protected.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class GoodsPageHeaderLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so callers may hold the references
   * for the binding's whole lifetime.
   */
  @NonNull
  public final ImageButton goodsPageBackBtn;

  @NonNull
  public final ConstraintLayout goodsPageBtnLayout;

  @NonNull
  public final ImageButton goodsPageCartBtn;

  @NonNull
  public final TextView goodsPageCartCountTv;

  @NonNull
  public final ConstraintLayout goodsPageHeaderLayout;

  @NonNull
  public final ImageButton goodsPageHomeBtn;

  @NonNull
  public final ImageButton goodsPageSearchBtn;

  @NonNull
  public final View headerUnderLine;

  /**
   * The view arguments must arrive in exactly this order; a subclass that swapped two of the same
   * type, such as two ImageButtons, would still compile yet wire the wrong view to each field.
   */
  protected GoodsPageHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton goodsPageBackBtn, ConstraintLayout goodsPageBtnLayout,
      ImageButton goodsPageCartBtn, TextView goodsPageCartCountTv,
      ConstraintLayout goodsPageHeaderLayout, ImageButton goodsPageHomeBtn,
      ImageButton goodsPageSearchBtn, View headerUnderLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsPageBackBtn = goodsPageBackBtn;
    this.goodsPageBtnLayout = goodsPageBtnLayout;
    this.goodsPageCartBtn = goodsPageCartBtn;
    this.goodsPageCartCountTv = goodsPageCartCountTv;
    this.goodsPageHeaderLayout = goodsPageHeaderLayout;
    this.goodsPageHomeBtn = goodsPageHomeBtn;
    this.goodsPageSearchBtn = goodsPageSearchBtn;
    this.headerUnderLine = headerUnderLine;
  }

  @NonNull
  public static GoodsPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GoodsPageHeaderLayoutBinding>inflateInternal(inflater, R.layout.goods_page_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GoodsPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the header detached, and LayoutInflater then
    // ignores the layout parameters declared on the XML root.
    return ViewDataBinding.<GoodsPageHeaderLayoutBinding>inflateInternal(inflater, R.layout.goods_page_header_layout, null, false, component);
  }

  public static GoodsPageHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoodsPageHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for goods_page_header_layout is of this type.
    return (GoodsPageHeaderLayoutBinding)bind(component, view, R.layout.goods_page_header_layout);
  }
}
