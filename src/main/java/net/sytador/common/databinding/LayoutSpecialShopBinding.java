/*
 * Typed entry points for the layout_special_shop layout: each inflate or bind overload ends in
 * ViewDataBinding, which builds the matching binding, while behaviour comes from RootOnlyBinding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import net.sytador.common.R;

public abstract class LayoutSpecialShopBinding extends RootOnlyBinding {
  protected LayoutSpecialShopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSpecialShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, then reaches inflateInternal through the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSpecialShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding for it.
    return ViewDataBinding.<LayoutSpecialShopBinding>inflateInternal(inflater, R.layout.layout_special_shop, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSpecialShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout is inflated detached: the overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSpecialShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSpecialShopBinding>inflateInternal(inflater, R.layout.layout_special_shop, null, false, component);
  }

  public static LayoutSpecialShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSpecialShopBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by this layout's id; the cast expects the mapper to answer
    // with this type.
    return (LayoutSpecialShopBinding)bind(component, view, R.layout.layout_special_shop);
  }
}
