/*
 * Abstract data-binding type for view_main_livecast_pager that exposes no child views. Every
 * inflate overload goes through ViewDataBinding.inflateInternal with this layout id, and both bind
 * overloads go through the inherited three-argument bind helper. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that
 * take it.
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

public abstract class ViewMainLivecastPagerBinding extends RootOnlyBinding {
  protected ViewMainLivecastPagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewMainLivecastPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMainLivecastPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMainLivecastPagerBinding>inflateInternal(inflater, R.layout.view_main_livecast_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMainLivecastPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMainLivecastPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the returned binding's root is detached and receives no
    // layout parameters from a container.
    return ViewDataBinding.<ViewMainLivecastPagerBinding>inflateInternal(inflater, R.layout.view_main_livecast_pager, null, false, component);
  }

  public static ViewMainLivecastPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMainLivecastPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds view against this layout id; the cast narrows the helper's general return type to this
    // class.
    return (ViewMainLivecastPagerBinding)bind(component, view, R.layout.view_main_livecast_pager);
  }
}
