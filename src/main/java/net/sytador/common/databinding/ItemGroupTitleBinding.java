package net.sytador.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemGroupTitleBinding extends ViewDataBinding {
  protected ItemGroupTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
