package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class ViewFilterByBrandsHolderBinding extends ViewDataBinding {
  protected ViewFilterByBrandsHolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewFilterByBrandsHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFilterByBrandsHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFilterByBrandsHolderBinding>inflateInternal(inflater, R.layout.view_filter_by_brands_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFilterByBrandsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFilterByBrandsHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewFilterByBrandsHolderBinding>inflateInternal(inflater, R.layout.view_filter_by_brands_holder, null, false, component);
  }

  public static ViewFilterByBrandsHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFilterByBrandsHolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFilterByBrandsHolderBinding)bind(component, view, R.layout.view_filter_by_brands_holder);
  }
}
