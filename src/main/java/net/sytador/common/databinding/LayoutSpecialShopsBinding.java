/*
 * Static factory layer for layout_special_shops: the inflate and bind overloads all route into
 * ViewDataBinding with that layout id and yield this abstract type.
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

public abstract class LayoutSpecialShopsBinding extends RootOnlyBinding {
  protected LayoutSpecialShopsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSpecialShopsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered on DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSpecialShopsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag go straight to inflateInternal, so with attachToRoot false the
    // caller must add the view itself.
    return ViewDataBinding.<LayoutSpecialShopsBinding>inflateInternal(inflater, R.layout.layout_special_shops, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSpecialShopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSpecialShopsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false are fixed here, so the inflated root gets no layout params from a
    // parent.
    return ViewDataBinding.<LayoutSpecialShopsBinding>inflateInternal(inflater, R.layout.layout_special_shops, null, false, component);
  }

  public static LayoutSpecialShopsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSpecialShopsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through this layout's id; the cast relies on the mapper producing this
    // class for it.
    return (LayoutSpecialShopsBinding)bind(component, view, R.layout.layout_special_shops);
  }
}
