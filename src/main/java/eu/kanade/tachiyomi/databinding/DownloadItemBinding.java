package eu.kanade.tachiyomi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import eu.kanade.tachiyomi.R;

/**
 * Binds the download_item layout, a card row with a chapter title, the full manga title, a linear
 * progress bar and its text, a menu button and a reorder handle. Both inflate overloads end in
 * bind, which fetches the six children in a fixed order and, at the first one absent, throws a
 * NullPointerException naming that ID. The root card is exposed twice, through getRoot() and the
 * container field.
 */
public final class DownloadItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final LinearProgressIndicator downloadProgress;

  @NonNull
  public final TextView downloadProgressText;

  @NonNull
  public final TextView mangaFullTitle;

  @NonNull
  public final ImageButton menu;

  @NonNull
  public final ImageView reorder;

  private DownloadItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView chapterTitle,
      @NonNull MaterialCardView container, @NonNull LinearProgressIndicator downloadProgress,
      @NonNull TextView downloadProgressText, @NonNull TextView mangaFullTitle,
      @NonNull ImageButton menu, @NonNull ImageView reorder) {
    this.rootView = rootView;
    this.chapterTitle = chapterTitle;
    this.container = container;
    this.downloadProgress = downloadProgress;
    this.downloadProgressText = downloadProgressText;
    this.mangaFullTitle = mangaFullTitle;
    this.menu = menu;
    this.reorder = reorder;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only then added to parent, which must be non-null if
    // attachToParent is true; either way bind gets the layout's own root, not parent.
    View root = inflater.inflate(R.layout.download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemBinding bind(@NonNull View rootView) {
    // Each step sets id before it searches, so after a break id names the view that failed, and
    // views found earlier are dropped.
    int id;
    missingId: {
      id = R.id.chapter_title;
      TextView chapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitle == null) {
        break missingId;
      }

      // The container is not looked up but cast from the root, so a layout with another root type
      // throws ClassCastException here instead of the missing-view error.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.download_progress;
      LinearProgressIndicator downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_text;
      TextView downloadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressText == null) {
        break missingId;
      }

      id = R.id.manga_full_title;
      TextView mangaFullTitle = ViewBindings.findChildViewById(rootView, id);
      if (mangaFullTitle == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageButton menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.reorder;
      ImageView reorder = ViewBindings.findChildViewById(rootView, id);
      if (reorder == null) {
        break missingId;
      }

      return new DownloadItemBinding((MaterialCardView) rootView, chapterTitle, container,
          downloadProgress, downloadProgressText, mangaFullTitle, menu, reorder);
    }
    // getResourceName turns the number into its package:type/entry name, so if the menu button is
    // absent the message gives the full name of R.id.menu, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
