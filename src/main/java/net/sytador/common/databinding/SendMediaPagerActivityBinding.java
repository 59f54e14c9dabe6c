package net.sytador.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SendMediaPagerActivityBinding extends ViewDataBinding {
  protected SendMediaPagerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
