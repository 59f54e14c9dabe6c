/*
 * Holds typed references to the four views of the view_main_deal_item layout under its
 * LinearLayout root: an AppCompatImageView, a CellItemTextView and two AppCompatTextViews. inflate
 * produces the root view and hands it to bind, which resolves every child by id and constructs the
 * holder only when all four are present. Fields are final and assigned once by the private
 * constructor.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;

public final class ViewMainDealItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView mainDealItemDiscountRate;

  @NonNull
  public final AppCompatImageView mainDealItemImage;

  @NonNull
  public final CellItemTextView mainDealItemPrice;

  @NonNull
  public final AppCompatTextView mainDealItemTitle;

  private ViewMainDealItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView mainDealItemDiscountRate, @NonNull AppCompatImageView mainDealItemImage, @NonNull CellItemTextView mainDealItemPrice, @NonNull AppCompatTextView mainDealItemTitle) {
    this.rootView = rootView;
    this.mainDealItemDiscountRate = mainDealItemDiscountRate;
    this.mainDealItemImage = mainDealItemImage;
    this.mainDealItemPrice = mainDealItemPrice;
    this.mainDealItemTitle = mainDealItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainDealItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root matching layout parameters while the
    // inflater still returns the layout root, which bind needs; the addView below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_main_deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves discount rate, image, price and title in that order, recording each id before its
   * lookup; the first lookup returning null jumps out of the missingId block with id still holding
   * that view's id.
   */
  @NonNull
  public static ViewMainDealItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.main_deal_item_discount_rate;
      AppCompatTextView mainDealItemDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (mainDealItemDiscountRate == null) {
        break missingId;
      }

      id = R.id.main_deal_item_image;
      AppCompatImageView mainDealItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mainDealItemImage == null) {
        break missingId;
      }

      id = R.id.main_deal_item_price;
      CellItemTextView mainDealItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (mainDealItemPrice == null) {
        break missingId;
      }

      id = R.id.main_deal_item_title;
      AppCompatTextView mainDealItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainDealItemTitle == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the LinearLayout cast throws ClassCastException
      // for any other root type.
      return new ViewMainDealItemBinding((LinearLayout) rootView, mainDealItemDiscountRate, mainDealItemImage, mainDealItemPrice, mainDealItemTitle);
    }
    // Example: if main_deal_item_price is absent, the title is never looked up and the message
    // ends with the price view's full resource name, ending in id/main_deal_item_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
