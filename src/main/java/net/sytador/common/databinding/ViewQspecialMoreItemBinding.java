/*
 * Abstract binding type exposing no views or factories; its constructor forwards everything to
 * RootOnlyBinding.
 */
package net.sytador.common.databinding;

import android.view.View;


public abstract class ViewQspecialMoreItemBinding extends RootOnlyBinding {
  protected ViewQspecialMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
