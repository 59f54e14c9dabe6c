/*
 * View binding for a layout whose FrameLayout root must contain an ImageView with id
 * trending_keyword_banner; inflate creates the views and bind looks the ImageView up, failing fast
 * when it is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class VhTrendingKeywordItemBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView trendingKeywordBanner;

  private VhTrendingKeywordItemBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView trendingKeywordBanner) {
    this.rootView = rootView;
    this.trendingKeywordBanner = trendingKeywordBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhTrendingKeywordItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhTrendingKeywordItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs; attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.vh_trending_keyword_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhTrendingKeywordItemBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.trending_keyword_banner;
      // findChildViewById searches rootView's children for the id; a null result jumps out of the
      // labelled block.
      ImageView trendingKeywordBanner = ViewBindings.findChildViewById(rootView, id);
      if (trendingKeywordBanner == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a different root type throws ClassCastException.
      return new VhTrendingKeywordItemBannerBinding((FrameLayout) rootView, trendingKeywordBanner);
    }
    // Reached only when the view is missing; the resource name of the id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
