/*
 * Binds the download_header layout to typed fields: the root card, which also serves as the
 * container, plus the reorder image and the title text. inflate builds the view tree and hands it
 * to bind, which builds the binding only if every required child is found and otherwise throws a
 * NullPointerException naming the missing ID.
 */
package eu.kanade.tachiyomi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import eu.kanade.tachiyomi.R;

public final class DownloadHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ImageView reorder;

  @NonNull
  public final TextView title;

  private DownloadHeaderBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView container, @NonNull ImageView reorder, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.reorder = reorder;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so the root returned is always the inflated
    // view; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.download_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadHeaderBinding bind(@NonNull View rootView) {
    // No lookup is made for the container: the root is cast, so a root of another type throws
    // ClassCastException.
    MaterialCardView container = (MaterialCardView) rootView;

    int id;
    // id keeps the last ID looked up, so a break reports the first child not found.
    missingId: {
      id = R.id.reorder;
      ImageView reorder = ViewBindings.findChildViewById(rootView, id);
      if (reorder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DownloadHeaderBinding((MaterialCardView) rootView, container, reorder, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
