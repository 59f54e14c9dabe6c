package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class CastDialogPresentMameqBinding extends ViewDataBinding {
  protected CastDialogPresentMameqBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CastDialogPresentMameqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CastDialogPresentMameqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CastDialogPresentMameqBinding>inflateInternal(inflater, R.layout.cast_dialog_present_mameq, root, attachToRoot, component);
  }

  @NonNull
  public static CastDialogPresentMameqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CastDialogPresentMameqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CastDialogPresentMameqBinding>inflateInternal(inflater, R.layout.cast_dialog_present_mameq, null, false, component);
  }

  public static CastDialogPresentMameqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastDialogPresentMameqBinding bind(@NonNull View view, @Nullable Object component) {
    return (CastDialogPresentMameqBinding)bind(component, view, R.layout.cast_dialog_present_mameq);
  }
}
