package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class LivecastMessageToastLayoutBinding extends ViewDataBinding {
  protected LivecastMessageToastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LivecastMessageToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivecastMessageToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivecastMessageToastLayoutBinding>inflateInternal(inflater, R.layout.livecast_message_toast_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LivecastMessageToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivecastMessageToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LivecastMessageToastLayoutBinding>inflateInternal(inflater, R.layout.livecast_message_toast_layout, null, false, component);
  }

  public static LivecastMessageToastLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivecastMessageToastLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LivecastMessageToastLayoutBinding)bind(component, view, R.layout.livecast_message_toast_layout);
  }
}
