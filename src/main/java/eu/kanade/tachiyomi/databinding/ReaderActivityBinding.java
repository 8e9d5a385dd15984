/*
 * Binds the reader_activity layout: a FrameLayout root holding reader and viewer containers, a
 * banner ad slot, brightness and color-filter overlays, a navigation overlay, and two ComposeView
 * hosts for dialogs and the page number. bind looks up the eight children in alphabetical ID order
 * and stops at the first one missing, throwing a NullPointerException that names it. The binding
 * is built only when all eight are present, and the inflate overloads just create the tree and
 * delegate to bind.
 */
package eu.kanade.tachiyomi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.kanade.tachiyomi.R;
import eu.kanade.tachiyomi.ui.reader.ReaderColorFilterView;
import eu.kanade.tachiyomi.ui.reader.ReaderNavigationOverlayView;

public final class ReaderActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bannerAd;

  /**
   * Typed as plain View, so a widget of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View brightnessOverlay;

  @NonNull
  public final ReaderColorFilterView colorOverlay;

  @NonNull
  public final ComposeView dialogRoot;

  @NonNull
  public final ReaderNavigationOverlayView navigationOverlay;

  @NonNull
  public final ComposeView pageNumber;

  @NonNull
  public final FrameLayout readerContainer;

  @NonNull
  public final FrameLayout viewerContainer;

  private ReaderActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bannerAd,
      @NonNull View brightnessOverlay, @NonNull ReaderColorFilterView colorOverlay,
      @NonNull ComposeView dialogRoot, @NonNull ReaderNavigationOverlayView navigationOverlay,
      @NonNull ComposeView pageNumber, @NonNull FrameLayout readerContainer,
      @NonNull FrameLayout viewerContainer) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.brightnessOverlay = brightnessOverlay;
    this.colorOverlay = colorOverlay;
    this.dialogRoot = dialogRoot;
    this.navigationOverlay = navigationOverlay;
    this.pageNumber = pageNumber;
    this.readerContainer = readerContainer;
    this.viewerContainer = viewerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by an explicit addView after inflation, so parent must be non-null
    // in that case, and the value returned is always the inflated root.
    View root = inflater.inflate(R.layout.reader_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderActivityBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup: if banner_ad and brightness_overlay are found but
    // color_overlay is not, the break leaves id at R.id.color_overlay and the message names that
    // view.
    int id;
    missingId: {
      id = R.id.banner_ad;
      FrameLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.brightness_overlay;
      View brightnessOverlay = ViewBindings.findChildViewById(rootView, id);
      if (brightnessOverlay == null) {
        break missingId;
      }

      id = R.id.color_overlay;
      // The result takes the type of the target variable, so a view of another class under this ID
      // throws ClassCastException, not the missing-view error.
      ReaderColorFilterView colorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (colorOverlay == null) {
        break missingId;
      }

      id = R.id.dialog_root;
      ComposeView dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.navigation_overlay;
      ReaderNavigationOverlayView navigationOverlay = ViewBindings.findChildViewById(rootView, id);
      if (navigationOverlay == null) {
        break missingId;
      }

      id = R.id.page_number;
      ComposeView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.reader_container;
      FrameLayout readerContainer = ViewBindings.findChildViewById(rootView, id);
      if (readerContainer == null) {
        break missingId;
      }

      id = R.id.viewer_container;
      FrameLayout viewerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewerContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all eight children have been found.
      return new ReaderActivityBinding((FrameLayout) rootView, bannerAd, brightnessOverlay,
          colorOverlay, dialogRoot, navigationOverlay, pageNumber, readerContainer,
          viewerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
