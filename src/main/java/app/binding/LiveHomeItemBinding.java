/*
 * Binds a ConstraintLayout item made of a block title, a footer MaterialButton and an included
 * sub-layout; the sub-layout is held as a nested LiveItemBinding rather than as a view. inflate
 * builds the tree and passes it to bind. bind checks the title, then the button, then the include,
 * and only after those checks builds the nested binding from the include's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class LiveHomeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveHomeItemBlockTitle;

  @NonNull
  public final MaterialButton liveHomeItemFooterButton;

  /**
   * Holds a binding rather than a view; its root is the view found under live_item_include.
   */
  @NonNull
  public final LiveItemBinding liveItemInclude;

   private LiveHomeItemBinding(@NonNull ConstraintLayout rootView, 
       @NonNull TextView liveHomeItemBlockTitle, 
       @NonNull MaterialButton liveHomeItemFooterButton, 
       @NonNull LiveItemBinding liveItemInclude) {
     this.rootView = rootView;
     this.liveHomeItemBlockTitle = liveHomeItemBlockTitle;
     this.liveHomeItemFooterButton = liveHomeItemFooterButton;
     this.liveItemInclude = liveItemInclude;
   }

  @Override
  @NonNull
   public ConstraintLayout getRoot() {
     return rootView; }

  @NonNull
   public static LiveHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false keeps the inflater from attaching the view; the optional addView below does
     // that instead, and it needs a non-null parent.
     View root =  inflater.inflate(R.layout.live_home_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
      }
     return bind(root); }

  @NonNull
   public static LiveHomeItemBinding bind(@NonNull View rootView) {
     // id holds the lookup in progress so a missing view can be named in the exception.
     int id;
     missingId : {
       id = R.id.live_home_item_block_title;
       TextView liveHomeItemBlockTitle = ViewBindings.findChildViewById(rootView, id);

       if (liveHomeItemBlockTitle == null) {
         break missingId;
       }

       id = R.id.live_home_item_footer_button;
       MaterialButton liveHomeItemFooterButton = ViewBindings.findChildViewById(rootView, id);

       if (liveHomeItemFooterButton == null) {
         break missingId;
       }

       id = R.id.live_item_include;
       // Looked up as a plain View, because only its presence is checked here; the typed wrapper
       // comes from LiveItemBinding.bind.
       View liveItemInclude = ViewBindings.findChildViewById(rootView, id);

       if (liveItemInclude == null) {
         break missingId;
       }
       // Called after the null check, outside the break path, so anything it throws propagates as
       // is and never becomes this method's Missing required view message.
       LiveItemBinding binding_liveItemInclude = LiveItemBinding.bind(liveItemInclude);

      return new LiveHomeItemBinding((ConstraintLayout) rootView, liveHomeItemBlockTitle, liveHomeItemFooterButton, 
          binding_liveItemInclude);
     }

    // id still holds the last assignment. For example, it names live_home_item_footer_button when
    // the title was found but the button was not.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
}
