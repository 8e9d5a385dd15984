/*
 * Binds the source_preferences_controller layout, whose root is itself a RecyclerView, exposed
 * both through getRoot() and as recycler; bind does no child lookups, only a null check and a
 * cast.
 */
package eu.kanade.tachiyomi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import eu.kanade.tachiyomi.R;

public final class SourcePreferencesControllerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  private SourcePreferencesControllerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SourcePreferencesControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SourcePreferencesControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.source_preferences_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourcePreferencesControllerBinding bind(@NonNull View rootView) {
    // A null root fails at once with a message naming the parameter, before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recycler and rootView are the same object, so callers may use either.
    RecyclerView recycler = (RecyclerView) rootView;

    return new SourcePreferencesControllerBinding((RecyclerView) rootView, recycler);
  }
}
