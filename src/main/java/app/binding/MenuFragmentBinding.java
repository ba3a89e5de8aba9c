/*
 * Wraps the views of the menu_fragment layout. inflate builds the layout detached, attaches it to
 * the parent only when attachToParent is true, and passes the root to bind. bind resolves the six
 * children one id at a time, in field order. It returns a binding only when every one is present;
 * otherwise a NullPointerException reports the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

/**
 * Holds typed references to the views of the menu_fragment layout: the menu list, the search field
 * with its result list and empty text, and the CTA button with its image.
 */
public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout menuButton;

  @NonNull
  public final ImageView menuButtonImage;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView searchRecyclerView;

  private MenuFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout menuButton,
      @NonNull ImageView menuButtonImage, @NonNull TextView noResultsText,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEditText,
      @NonNull RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.menuButtonImage = menuButtonImage;
    this.noResultsText = noResultsText;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value the layout root, not the parent; attaching happens
    // on the next lines.
    View root = inflater.inflate(R.layout.menu_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw below can read the id that failed. For
    // example, if menuButton is found but menuButtonImage is not, id is R.id.menuButtonImage.
    int id;
    missingId: {
      id = R.id.menuButton;
      FrameLayout menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        // Leaves the labeled block, which skips the constructor and goes straight to the throw.
        break missingId;
      }

      id = R.id.menuButtonImage;
      ImageView menuButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonImage == null) {
        break missingId;
      }

      id = R.id.noResultsText;
      TextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires a ConstraintLayout root.
      return new MenuFragmentBinding((ConstraintLayout) rootView, menuButton, menuButtonImage,
          noResultsText, recyclerView, searchEditText, searchRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
