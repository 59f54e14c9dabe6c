package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class ViewSearchFeaturedBrandBinding extends ViewDataBinding {
  protected ViewSearchFeaturedBrandBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewSearchFeaturedBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSearchFeaturedBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSearchFeaturedBrandBinding>inflateInternal(inflater, R.layout.view_search_featured_brand, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSearchFeaturedBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSearchFeaturedBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewSearchFeaturedBrandBinding>inflateInternal(inflater, R.layout.view_search_featured_brand, null, false, component);
  }

  public static ViewSearchFeaturedBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSearchFeaturedBrandBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSearchFeaturedBrandBinding)bind(component, view, R.layout.view_search_featured_brand);
  }
}
