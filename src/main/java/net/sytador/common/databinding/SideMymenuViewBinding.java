/*
 * Binds the side_mymenu_view layout. inflate creates its view tree, and bind finds fourteen child
 * views by ID: four ClickableImageButtons, four TextViews, two badge ImageViews, three line
 * ImageViews and one plain View. It then stores them with the RelativeLayout root. The holder is
 * immutable, and every instance has all fourteen views present, because bind throws before
 * construction if one is absent.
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
import net.sytador.common.views.ClickableImageButton;

public final class SideMymenuViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bgRed is typed as a plain View, so bind accepts any view class under that ID.
   */
  @NonNull
  public final View bgRed;

  @NonNull
  public final ClickableImageButton btnAccount;

  @NonNull
  public final ClickableImageButton btnCart;

  @NonNull
  public final ClickableImageButton btnMyList;

  @NonNull
  public final ClickableImageButton btnOrders;

  @NonNull
  public final ImageView sideCartBadge;

  @NonNull
  public final TextView sideMyAccountTextview;

  @NonNull
  public final TextView sideMyCartTextview;

  @NonNull
  public final TextView sideMyListTextview;

  @NonNull
  public final TextView sideMyOrderTextview;

  @NonNull
  public final ImageView sideOrderBadge;

  @NonNull
  public final ImageView verticalLine1;

  @NonNull
  public final ImageView verticalLine2;

  @NonNull
  public final ImageView verticalLine3;

  /**
   * Private, so instances come only from bind; the arguments are stored in the order bind looked
   * them up.
   */
  private SideMymenuViewBinding(@NonNull RelativeLayout rootView, @NonNull View bgRed,
      @NonNull ClickableImageButton btnAccount, @NonNull ClickableImageButton btnCart,
      @NonNull ClickableImageButton btnMyList, @NonNull ClickableImageButton btnOrders,
      @NonNull ImageView sideCartBadge, @NonNull TextView sideMyAccountTextview,
      @NonNull TextView sideMyCartTextview, @NonNull TextView sideMyListTextview,
      @NonNull TextView sideMyOrderTextview, @NonNull ImageView sideOrderBadge,
      @NonNull ImageView verticalLine1, @NonNull ImageView verticalLine2,
      @NonNull ImageView verticalLine3) {
    this.rootView = rootView;
    this.bgRed = bgRed;
    this.btnAccount = btnAccount;
    this.btnCart = btnCart;
    this.btnMyList = btnMyList;
    this.btnOrders = btnOrders;
    this.sideCartBadge = sideCartBadge;
    this.sideMyAccountTextview = sideMyAccountTextview;
    this.sideMyCartTextview = sideMyCartTextview;
    this.sideMyListTextview = sideMyListTextview;
    this.sideMyOrderTextview = sideMyOrderTextview;
    this.sideOrderBadge = sideOrderBadge;
    this.verticalLine1 = verticalLine1;
    this.verticalLine2 = verticalLine2;
    this.verticalLine3 = verticalLine3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMymenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMymenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs. Attaching happens afterwards, and it requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.side_mymenu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMymenuViewBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup. When a lookup fails and breaks out of the block, id still
    // holds the ID that failed, and the exception message turns it into a resource name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view. For example, if both
      // btn_cart and side_cart_badge were absent, only btn_cart would be reported.
      id = R.id.bg_red;
      View bgRed = ViewBindings.findChildViewById(rootView, id);
      if (bgRed == null) {
        break missingId;
      }

      id = R.id.btn_account;
      ClickableImageButton btnAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAccount == null) {
        break missingId;
      }

      id = R.id.btn_cart;
      ClickableImageButton btnCart = ViewBindings.findChildViewById(rootView, id);
      if (btnCart == null) {
        break missingId;
      }

      id = R.id.btn_my_list;
      ClickableImageButton btnMyList = ViewBindings.findChildViewById(rootView, id);
      if (btnMyList == null) {
        break missingId;
      }

      id = R.id.btn_orders;
      ClickableImageButton btnOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnOrders == null) {
        break missingId;
      }

      id = R.id.side_cart_badge;
      ImageView sideCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (sideCartBadge == null) {
        break missingId;
      }

      id = R.id.side_my_account_textview;
      TextView sideMyAccountTextview = ViewBindings.findChildViewById(rootView, id);
      if (sideMyAccountTextview == null) {
        break missingId;
      }

      id = R.id.side_my_cart_textview;
      TextView sideMyCartTextview = ViewBindings.findChildViewById(rootView, id);
      if (sideMyCartTextview == null) {
        break missingId;
      }

      id = R.id.side_my_list_textview;
      TextView sideMyListTextview = ViewBindings.findChildViewById(rootView, id);
      if (sideMyListTextview == null) {
        break missingId;
      }

      id = R.id.side_my_order_textview;
      TextView sideMyOrderTextview = ViewBindings.findChildViewById(rootView, id);
      if (sideMyOrderTextview == null) {
        break missingId;
      }

      id = R.id.side_order_badge;
      ImageView sideOrderBadge = ViewBindings.findChildViewById(rootView, id);
      if (sideOrderBadge == null) {
        break missingId;
      }

      id = R.id.vertical_line1;
      ImageView verticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine1 == null) {
        break missingId;
      }

      id = R.id.vertical_line2;
      ImageView verticalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine2 == null) {
        break missingId;
      }

      id = R.id.vertical_line3;
      ImageView verticalLine3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine3 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here even
      // when all fourteen children were found.
      return new SideMymenuViewBinding((RelativeLayout) rootView, bgRed, btnAccount, btnCart,
          btnMyList, btnOrders, sideCartBadge, sideMyAccountTextview, sideMyCartTextview,
          sideMyListTextview, sideMyOrderTextview, sideOrderBadge, verticalLine1, verticalLine2,
          verticalLine3);
    }
    // getResourceName converts the numeric ID into its package:type/entry form for the message.
    // The error is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
