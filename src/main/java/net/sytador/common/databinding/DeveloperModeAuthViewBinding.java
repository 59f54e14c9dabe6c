/*
 * Typed binding for developer_mode_auth_view that exposes a login button, a close button, and id
 * and password fields. The inflate and bind overloads resolve that layout and return the concrete
 * binding. Overloads without a component argument use DataBindingUtil's default component, while
 * the deprecated ones accept a component directly. The four view fields are set once by the
 * constructor and stay fixed.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import net.sytador.common.R;

public abstract class DeveloperModeAuthViewBinding extends RootOnlyBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final EditText editId;

  @NonNull
  public final EditText editPassword;

  protected DeveloperModeAuthViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, ImageButton closeBtn, EditText editId, EditText editPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.closeBtn = closeBtn;
    this.editId = editId;
    this.editPassword = editPassword;
  }

  @NonNull
  public static DeveloperModeAuthViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies the layout params, and attachToRoot decides whether the new
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeveloperModeAuthViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeveloperModeAuthViewBinding>inflateInternal(inflater, R.layout.developer_mode_auth_view, root, attachToRoot, component);
  }

  @NonNull
  public static DeveloperModeAuthViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeveloperModeAuthViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DeveloperModeAuthViewBinding>inflateInternal(inflater, R.layout.developer_mode_auth_view, null, false, component);
  }

  /**
   * The view should be the root inflated from developer_mode_auth_view, because the layout id
   * passed along selects the concrete binding that is then cast to this type.
   */
  public static DeveloperModeAuthViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeveloperModeAuthViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeveloperModeAuthViewBinding)bind(component, view, R.layout.developer_mode_auth_view);
  }
}
