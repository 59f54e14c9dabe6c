/*
 * Binds the shopping_header_layout view tree, a LinearLayout root holding a text view, buttons and
 * image buttons, to typed fields. inflate creates the tree and passes its root to bind, which
 * resolves twelve child ids one after another. bind calls the private constructor only when all
 * twelve are found. The first id that resolves to no view is reported through a
 * NullPointerException carrying its resource name, so a binding never exists with any field null.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnGuide;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView headerUnderLine;

  @NonNull
  public final ImageButton homeLeftMenuButton;

  @NonNull
  public final ImageButton leftButton1;

  /**
   * rightButton1 and rightButton2 are plain Buttons while rightButton3 is an ImageButton. If the
   * layout changes the class of any of them, bind fails with ClassCastException rather than the
   * missing-id error.
   */
  @NonNull
  public final Button rightButton1;

  @NonNull
  public final Button rightButton2;

  @NonNull
  public final ImageButton rightButton3;

  @NonNull
  public final LinearLayout rightButtonLayout;

  @NonNull
  public final ImageButton rightCloseButton;

  @NonNull
  public final ImageButton rightSettingButton;

  @NonNull
  public final TextView titleTextview;

  /**
   * Private, so it is reached only through bind after all twelve lookups succeed. Each view is
   * stored unchanged.
   */
  private ShoppingHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnGuide, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView headerUnderLine, @NonNull ImageButton homeLeftMenuButton,
      @NonNull ImageButton leftButton1, @NonNull Button rightButton1,
      @NonNull Button rightButton2, @NonNull ImageButton rightButton3,
      @NonNull LinearLayout rightButtonLayout, @NonNull ImageButton rightCloseButton,
      @NonNull ImageButton rightSettingButton, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.btnGuide = btnGuide;
    this.headerLayout = headerLayout;
    this.headerUnderLine = headerUnderLine;
    this.homeLeftMenuButton = homeLeftMenuButton;
    this.leftButton1 = leftButton1;
    this.rightButton1 = rightButton1;
    this.rightButton2 = rightButton2;
    this.rightButton3 = rightButton3;
    this.rightButtonLayout = rightButtonLayout;
    this.rightCloseButton = rightCloseButton;
    this.rightSettingButton = rightSettingButton;
    this.titleTextview = titleTextview;
  }

  /**
   * Returns the root typed as LinearLayout, so callers can use layout-specific methods without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so layout params fit it, but does not attach. Attaching, when
    // requested, is the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shopping_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing child view can be reported.
    int id;
    // Any failed lookup breaks out of this block to the report after it, skipping construction; id
    // then holds the id of the lookup that failed.
    missingId: {
      // Order decides what gets reported. If both btn_guide and title_textview are missing, this
      // first lookup fails at once, so the message names btn_guide and the later absence is never
      // checked.
      id = R.id.btn_guide;
      ImageButton btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_under_line;
      ImageView headerUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (headerUnderLine == null) {
        break missingId;
      }

      id = R.id.home_left_menu_button;
      ImageButton homeLeftMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (homeLeftMenuButton == null) {
        break missingId;
      }

      id = R.id.left_button1;
      ImageButton leftButton1 = ViewBindings.findChildViewById(rootView, id);
      if (leftButton1 == null) {
        break missingId;
      }

      id = R.id.right_button1;
      Button rightButton1 = ViewBindings.findChildViewById(rootView, id);
      if (rightButton1 == null) {
        break missingId;
      }

      id = R.id.right_button2;
      Button rightButton2 = ViewBindings.findChildViewById(rootView, id);
      if (rightButton2 == null) {
        break missingId;
      }

      id = R.id.right_button3;
      ImageButton rightButton3 = ViewBindings.findChildViewById(rootView, id);
      if (rightButton3 == null) {
        break missingId;
      }

      // rightButtonLayout is looked up from the root like the buttons, so the layout's nesting
      // does not change how any field is found.
      id = R.id.right_button_layout;
      LinearLayout rightButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonLayout == null) {
        break missingId;
      }

      id = R.id.right_close_button;
      ImageButton rightCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (rightCloseButton == null) {
        break missingId;
      }

      id = R.id.right_setting_button;
      ImageButton rightSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (rightSettingButton == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A non-LinearLayout root with every child
      // present fails with ClassCastException, while a root missing a child fails first with the
      // missing-id NullPointerException.
      return new ShoppingHeaderLayoutBinding((LinearLayout) rootView, btnGuide, headerLayout,
          headerUnderLine, homeLeftMenuButton, leftButton1, rightButton1, rightButton2,
          rightButton3, rightButtonLayout, rightCloseButton, rightSettingButton, titleTextview);
    }
    // Converts the id of the failed lookup into its resource name for the message; if that id has
    // no resource name, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
