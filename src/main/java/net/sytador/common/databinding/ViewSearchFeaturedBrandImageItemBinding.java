/*
 * Abstract parent of the Impl binding; it adds no members and forwards its constructor arguments
 * unchanged to RootOnlyBinding.
 */
package net.sytador.common.databinding;

import android.view.View;


public abstract class ViewSearchFeaturedBrandImageItemBinding extends RootOnlyBinding {
  protected ViewSearchFeaturedBrandImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
