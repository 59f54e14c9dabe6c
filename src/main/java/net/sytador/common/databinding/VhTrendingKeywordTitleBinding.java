/*
 * Holds direct references to the root LinearLayout and two children of vh_trending_keyword_title,
 * using view binding rather than data binding. Both inflate overloads go through the
 * three-argument one, which inflates the layout detached and adds it to the parent only on
 * request. It then calls bind, which looks up each child by id and builds the instance only when
 * every lookup succeeds; otherwise it throws.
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

public final class VhTrendingKeywordTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView trendingKeywordIcon;

  @NonNull
  public final TextView trendingKeywordTitle;

  private VhTrendingKeywordTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView trendingKeywordIcon, @NonNull TextView trendingKeywordTitle) {
    this.rootView = rootView;
    this.trendingKeywordIcon = trendingKeywordIcon;
    this.trendingKeywordTitle = trendingKeywordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhTrendingKeywordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhTrendingKeywordTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's layout params apply to the root
    // without adding it yet.
    View root = inflater.inflate(R.layout.vh_trending_keyword_title, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhTrendingKeywordTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this block to the shared error path, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.trending_keyword_icon;
      ImageView trendingKeywordIcon = ViewBindings.findChildViewById(rootView, id);
      if (trendingKeywordIcon == null) {
        break missingId;
      }

      // The icon is checked first, so when both views are absent the error names the icon.
      id = R.id.trending_keyword_title;
      TextView trendingKeywordTitle = ViewBindings.findChildViewById(rootView, id);
      if (trendingKeywordTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new VhTrendingKeywordTitleBinding((LinearLayout) rootView, trendingKeywordIcon, trendingKeywordTitle);
    }
    // Turns the failing id into its resource name, e.g. a name ending in id/trending_keyword_title
    // when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
