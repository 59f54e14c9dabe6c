package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class SendMediaPagerActivityBinding extends ViewDataBinding {
  protected SendMediaPagerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SendMediaPagerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SendMediaPagerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SendMediaPagerActivityBinding>inflateInternal(inflater, R.layout.send_media_pager_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SendMediaPagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SendMediaPagerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SendMediaPagerActivityBinding>inflateInternal(inflater, R.layout.send_media_pager_activity, null, false, component);
  }

  public static SendMediaPagerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendMediaPagerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SendMediaPagerActivityBinding)bind(component, view, R.layout.send_media_pager_activity);
  }
}
