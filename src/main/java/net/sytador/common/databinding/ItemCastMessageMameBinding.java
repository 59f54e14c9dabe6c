package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class ItemCastMessageMameBinding extends ViewDataBinding {
  protected ItemCastMessageMameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCastMessageMameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCastMessageMameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCastMessageMameBinding>inflateInternal(inflater, R.layout.item_cast_message_mame, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCastMessageMameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCastMessageMameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCastMessageMameBinding>inflateInternal(inflater, R.layout.item_cast_message_mame, null, false, component);
  }

  public static ItemCastMessageMameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCastMessageMameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCastMessageMameBinding)bind(component, view, R.layout.item_cast_message_mame);
  }
}
