/*
 * Holds typed references to the seventeen child views of one group buy list item beneath a
 * LinearLayout root. inflate creates the item from group_buy_recycler_item, optionally adds it to
 * a parent, and passes it to bind, which also works alone on a view inflated elsewhere. bind
 * resolves the views in a fixed order and either builds the binding with all of them or throws
 * naming the first id it could not find, so a returned instance never holds a null view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.SquareImageView;
import net.sytador.common.views.UnitItemView;

public final class GroupBuyRecyclerItemBinding implements ViewBinding {
  /**
   * rootView is private and reachable only through getRoot(), while the child views are public
   * final fields set once.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupBuyCartImage;

  @NonNull
  public final TextView groupBuyFlag;

  @NonNull
  public final TextView groupBuyGdcountTextview;

  @NonNull
  public final TextView groupBuyGdnameTextview;

  @NonNull
  public final View groupBuyGuideline;

  @NonNull
  public final SquareImageView groupBuyImage;

  @NonNull
  public final View groupBuyQuickDivider;

  @NonNull
  public final QuickTag groupBuyQuickTag;

  @NonNull
  public final View groupBuySelectedView;

  @NonNull
  public final CellItemTextView groupBuySellpriceTextview;

  @NonNull
  public final CellItemTextView groupBuySellpriceTextviewCenter;

  @NonNull
  public final View groupBuyShipDivider;

  @NonNull
  public final TextView groupBuyShipNation;

  @NonNull
  public final ShippingPriceTag groupBuyShipTag;

  @NonNull
  public final LinearLayout groupBuyShippingLayout;

  @NonNull
  public final UnitItemView groupBuyUnitText;

  @NonNull
  public final TextView recommendCount;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private GroupBuyRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView groupBuyCartImage, @NonNull TextView groupBuyFlag,
      @NonNull TextView groupBuyGdcountTextview, @NonNull TextView groupBuyGdnameTextview,
      @NonNull View groupBuyGuideline, @NonNull SquareImageView groupBuyImage,
      @NonNull View groupBuyQuickDivider, @NonNull QuickTag groupBuyQuickTag,
      @NonNull View groupBuySelectedView, @NonNull CellItemTextView groupBuySellpriceTextview,
      @NonNull CellItemTextView groupBuySellpriceTextviewCenter, @NonNull View groupBuyShipDivider,
      @NonNull TextView groupBuyShipNation, @NonNull ShippingPriceTag groupBuyShipTag,
      @NonNull LinearLayout groupBuyShippingLayout, @NonNull UnitItemView groupBuyUnitText,
      @NonNull TextView recommendCount) {
    this.rootView = rootView;
    this.groupBuyCartImage = groupBuyCartImage;
    this.groupBuyFlag = groupBuyFlag;
    this.groupBuyGdcountTextview = groupBuyGdcountTextview;
    this.groupBuyGdnameTextview = groupBuyGdnameTextview;
    this.groupBuyGuideline = groupBuyGuideline;
    this.groupBuyImage = groupBuyImage;
    this.groupBuyQuickDivider = groupBuyQuickDivider;
    this.groupBuyQuickTag = groupBuyQuickTag;
    this.groupBuySelectedView = groupBuySelectedView;
    this.groupBuySellpriceTextview = groupBuySellpriceTextview;
    this.groupBuySellpriceTextviewCenter = groupBuySellpriceTextviewCenter;
    this.groupBuyShipDivider = groupBuyShipDivider;
    this.groupBuyShipNation = groupBuyShipNation;
    this.groupBuyShipTag = groupBuyShipTag;
    this.groupBuyShippingLayout = groupBuyShippingLayout;
    this.groupBuyUnitText = groupBuyUnitText;
    this.recommendCount = recommendCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupBuyRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters on the item's XML root are not applied by
    // the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupBuyRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters from it while attach stays false; the
    // optional addView follows, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.group_buy_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupBuyRecyclerItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when the labelled block is left early
    // it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block; only when all seventeen succeed does the return
    // inside it run.
    missingId: {
      id = R.id.group_buy_cart_image;
      // Lookups stop at the first null, so when several views are absent only the earliest in this
      // order is reported.
      ImageView groupBuyCartImage = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyCartImage == null) {
        break missingId;
      }

      id = R.id.group_buy_flag;
      TextView groupBuyFlag = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyFlag == null) {
        break missingId;
      }

      id = R.id.group_buy_gdcount_textview;
      TextView groupBuyGdcountTextview = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyGdcountTextview == null) {
        break missingId;
      }

      id = R.id.group_buy_gdname_textview;
      TextView groupBuyGdnameTextview = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyGdnameTextview == null) {
        break missingId;
      }

      // The guideline, dividers and selected view are fetched as plain View, so any view class
      // under these ids is accepted.
      id = R.id.group_buy_guideline;
      View groupBuyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyGuideline == null) {
        break missingId;
      }

      id = R.id.group_buy_image;
      // The lookup result takes the type of the variable it is assigned to, so a view of another
      // class under this id fails with ClassCastException rather than the missing-id error.
      SquareImageView groupBuyImage = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyImage == null) {
        break missingId;
      }

      id = R.id.group_buy_quick_divider;
      View groupBuyQuickDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyQuickDivider == null) {
        break missingId;
      }

      id = R.id.group_buy_quick_tag;
      QuickTag groupBuyQuickTag = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyQuickTag == null) {
        break missingId;
      }

      id = R.id.group_buy_selected_view;
      View groupBuySelectedView = ViewBindings.findChildViewById(rootView, id);
      if (groupBuySelectedView == null) {
        break missingId;
      }

      id = R.id.group_buy_sellprice_textview;
      CellItemTextView groupBuySellpriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (groupBuySellpriceTextview == null) {
        break missingId;
      }

      id = R.id.group_buy_sellprice_textview_center;
      // The sell price has two separate CellItemTextView ids, and both must be present.
      CellItemTextView groupBuySellpriceTextviewCenter = ViewBindings.findChildViewById(rootView, id);
      if (groupBuySellpriceTextviewCenter == null) {
        break missingId;
      }

      id = R.id.group_buy_ship_divider;
      View groupBuyShipDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyShipDivider == null) {
        break missingId;
      }

      id = R.id.group_buy_ship_nation;
      TextView groupBuyShipNation = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyShipNation == null) {
        break missingId;
      }

      id = R.id.group_buy_ship_tag;
      ShippingPriceTag groupBuyShipTag = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyShipTag == null) {
        break missingId;
      }

      id = R.id.group_buy_shipping_layout;
      LinearLayout groupBuyShippingLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyShippingLayout == null) {
        break missingId;
      }

      id = R.id.group_buy_unit_text;
      UnitItemView groupBuyUnitText = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyUnitText == null) {
        break missingId;
      }

      id = R.id.recommend_count;
      TextView recommendCount = ViewBindings.findChildViewById(rootView, id);
      if (recommendCount == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the only check of the root's own type and throws
      // ClassCastException if it is something else.
      return new GroupBuyRecyclerItemBinding((LinearLayout) rootView, groupBuyCartImage,
          groupBuyFlag, groupBuyGdcountTextview, groupBuyGdnameTextview, groupBuyGuideline,
          groupBuyImage, groupBuyQuickDivider, groupBuyQuickTag, groupBuySelectedView,
          groupBuySellpriceTextview, groupBuySellpriceTextviewCenter, groupBuyShipDivider,
          groupBuyShipNation, groupBuyShipTag, groupBuyShippingLayout, groupBuyUnitText,
          recommendCount);
    }
    // Example: if the layout lacks group_buy_ship_tag, the first thirteen lookups pass, id is left
    // as R.id.group_buy_ship_tag, and getResourceName yields its full name of the form
    // package:id/group_buy_ship_tag for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at once as a NullPointerException carrying the resource name,
    // rather than as a null field found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
