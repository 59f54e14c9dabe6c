/*
 * Abstract binding type for a layout that names no child views; its constructor just forwards its
 * arguments.
 */
package net.sytador.common.databinding;

import android.view.View;


public abstract class CastReceiveCouponItemBinding extends RootOnlyBinding {
  protected CastReceiveCouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
