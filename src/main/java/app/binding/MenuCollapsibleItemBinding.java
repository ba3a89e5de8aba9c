/*
 * Binds the menu_collapsible_item layout: a ConstraintLayout root with a divider, an icon, a
 * title, a nested RecyclerView and a vertical guideline. inflate creates the root and delegates to
 * bind, which resolves every child by id and builds a holder whose fields never change; bind can
 * also be used alone on a view inflated elsewhere. Any absent child stops binding with a
 * NullPointerException that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class MenuCollapsibleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View menuCollapsibleItemDivider;

  @NonNull
  public final ImageView menuCollapsibleItemIcon;

  @NonNull
  public final RecyclerView menuCollapsibleItemRecyclerView;

  @NonNull
  public final TextView menuCollapsibleItemTitle;

  @NonNull
  public final Guideline menuCollapsibleVerticalGuideline;

  private MenuCollapsibleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View menuCollapsibleItemDivider, @NonNull ImageView menuCollapsibleItemIcon,
      @NonNull RecyclerView menuCollapsibleItemRecyclerView,
      @NonNull TextView menuCollapsibleItemTitle,
      @NonNull Guideline menuCollapsibleVerticalGuideline) {
    this.rootView = rootView;
    this.menuCollapsibleItemDivider = menuCollapsibleItemDivider;
    this.menuCollapsibleItemIcon = menuCollapsibleItemIcon;
    this.menuCollapsibleItemRecyclerView = menuCollapsibleItemRecyclerView;
    this.menuCollapsibleItemTitle = menuCollapsibleItemTitle;
    this.menuCollapsibleVerticalGuideline = menuCollapsibleVerticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so that parent only supplies layout parameters, then adds
   * the root itself when asked. A true flag with a null parent throws NullPointerException at
   * addView. addView runs before bind, so if bind then throws, the root has already been added to
   * parent.
   */
  @NonNull
  public static MenuCollapsibleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_collapsible_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks five ids in a fixed order, divider through guideline; findChildViewById searches
   * beneath the root, not the root itself, so a root that is not a ViewGroup makes the first
   * lookup fail and the divider's id is reported.
   */
  @NonNull
  public static MenuCollapsibleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.menu_collapsible_item_divider;
      View menuCollapsibleItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuCollapsibleItemDivider == null) {
        break missingId;
      }

      id = R.id.menu_collapsible_item_icon;
      ImageView menuCollapsibleItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuCollapsibleItemIcon == null) {
        break missingId;
      }

      id = R.id.menu_collapsible_item_recycler_view;
      RecyclerView menuCollapsibleItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuCollapsibleItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.menu_collapsible_item_title;
      TextView menuCollapsibleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuCollapsibleItemTitle == null) {
        break missingId;
      }

      // The Guideline is required like any other child, so a layout without it fails binding even
      // though a guideline draws nothing.
      id = R.id.menu_collapsible_vertical_guideline;
      Guideline menuCollapsibleVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (menuCollapsibleVerticalGuideline == null) {
        break missingId;
      }

      return new MenuCollapsibleItemBinding((ConstraintLayout) rootView, menuCollapsibleItemDivider,
          menuCollapsibleItemIcon, menuCollapsibleItemRecyclerView, menuCollapsibleItemTitle,
          menuCollapsibleVerticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
