/*
 * Holds typed references to six views of the activity_camera_gallery layout, each set once by the
 * constructor, plus the activity variable the layout can bind. The static inflate methods inflate
 * that layout and bind to it, and bind wraps a view already inflated from it. The overloads
 * without a component use DataBindingUtil's default component. The subclass that is actually
 * created supplies setActivity and the rebinding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class ActivityCameraGalleryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout albumFragment;

  @NonNull
  public final ImageView galleryBackImageview;

  @NonNull
  public final TextView galleryCountTextview;

  @NonNull
  public final LinearLayout imageSendBox;

  @NonNull
  public final TextView pickerTitle;

  @NonNull
  public final ImageView pickerTitleArrow;

  /**
   * Written only by setActivity. getActivity returns it, and it is null until then.
   */
  @Bindable
  protected AppCompatActivity mActivity;

  protected ActivityCameraGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout albumFragment, ImageView galleryBackImageview, TextView galleryCountTextview, LinearLayout imageSendBox, TextView pickerTitle, ImageView pickerTitleArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumFragment = albumFragment;
    this.galleryBackImageview = galleryBackImageview;
    this.galleryCountTextview = galleryCountTextview;
    this.imageSendBox = imageSendBox;
    this.pickerTitle = pickerTitle;
    this.pickerTitleArrow = pickerTitleArrow;
  }

  /**
   * Stores the activity, marks it changed and schedules a rebind.
   */
  public abstract void setActivity(@Nullable AppCompatActivity activity);

  @Nullable
  public AppCompatActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityCameraGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies the layout params, and attachToRoot decides whether the inflated view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraGalleryBinding>inflateInternal(inflater, R.layout.activity_camera_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, as in the four-argument form with a null
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraGalleryBinding>inflateInternal(inflater, R.layout.activity_camera_gallery, null, false, component);
  }

  public static ActivityCameraGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_camera_gallery, since the created binding is
    // cast to this type.
    return (ActivityCameraGalleryBinding)bind(component, view, R.layout.activity_camera_gallery);
  }
}
