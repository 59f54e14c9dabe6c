/*
 * View binding for item_main_todays_pick, holding a RelativeLayout root and six child views:
 * discount, deal type, image, title, retail price and sell price. Both inflate overloads build the
 * view tree and then pass it to bind. bind looks up each child by id and builds the binding only
 * when all six are found; otherwise it throws. The fields are final, so a binding never changes
 * once it is built.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;

public final class ItemMainTodaysPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView todaysPickDiscount;

  @NonNull
  public final TextView todaysPickItemDealType;

  @NonNull
  public final ImageView todaysPickItemImg;

  @NonNull
  public final TextView todaysPickItemTitle;

  @NonNull
  public final CellItemTextView todaysPickRetailPrice;

  @NonNull
  public final CellItemTextView todaysPickSellPrice;

  private ItemMainTodaysPickBinding(@NonNull RelativeLayout rootView, @NonNull TextView todaysPickDiscount, @NonNull TextView todaysPickItemDealType, @NonNull ImageView todaysPickItemImg, @NonNull TextView todaysPickItemTitle, @NonNull CellItemTextView todaysPickRetailPrice, @NonNull CellItemTextView todaysPickSellPrice) {
    this.rootView = rootView;
    this.todaysPickDiscount = todaysPickDiscount;
    this.todaysPickItemDealType = todaysPickItemDealType;
    this.todaysPickItemImg = todaysPickItemImg;
    this.todaysPickItemTitle = todaysPickItemTitle;
    this.todaysPickRetailPrice = todaysPickRetailPrice;
    this.todaysPickSellPrice = todaysPickSellPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTodaysPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTodaysPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attachToParent is true, so parent supplies
    // only the layout params and the view is added below by hand. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_main_todays_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTodaysPickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in a fixed order, and the first null breaks out of the block with id still
    // holding the id that failed. For example, if the discount and deal type views exist but
    // todays_pick_item_img does not, id holds that image id when the block exits.
    missingId: {
      id = R.id.todays_pick_discount;
      // findChildViewById searches the children of rootView, so a match on rootView itself is not
      // returned.
      TextView todaysPickDiscount = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickDiscount == null) {
        break missingId;
      }

      id = R.id.todays_pick_item_deal_type;
      TextView todaysPickItemDealType = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickItemDealType == null) {
        break missingId;
      }

      id = R.id.todays_pick_item_img;
      ImageView todaysPickItemImg = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickItemImg == null) {
        break missingId;
      }

      id = R.id.todays_pick_item_title;
      TextView todaysPickItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickItemTitle == null) {
        break missingId;
      }

      id = R.id.todays_pick_retail_price;
      CellItemTextView todaysPickRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickRetailPrice == null) {
        break missingId;
      }

      id = R.id.todays_pick_sell_price;
      CellItemTextView todaysPickSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickSellPrice == null) {
        break missingId;
      }

      // Reached only when all six views were found; throws ClassCastException if rootView is not a
      // RelativeLayout.
      return new ItemMainTodaysPickBinding((RelativeLayout) rootView, todaysPickDiscount, todaysPickItemDealType, todaysPickItemImg, todaysPickItemTitle, todaysPickRetailPrice, todaysPickSellPrice);
    }
    // getResourceName returns a package:type/name string, so the message names the absent view,
    // for example one ending in id/todays_pick_item_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
