package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class SearchTabFilterItemViewBinding extends ViewDataBinding {
  protected SearchTabFilterItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SearchTabFilterItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchTabFilterItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchTabFilterItemViewBinding>inflateInternal(inflater, R.layout.search_tab_filter_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchTabFilterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchTabFilterItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchTabFilterItemViewBinding>inflateInternal(inflater, R.layout.search_tab_filter_item_view, null, false, component);
  }

  public static SearchTabFilterItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchTabFilterItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchTabFilterItemViewBinding)bind(component, view, R.layout.search_tab_filter_item_view);
  }
}
