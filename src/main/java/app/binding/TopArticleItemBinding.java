/*
 * Binds the top_article_item layout, whose root is a MaterialCardView holding counter, image,
 * premium, title and topic views. The parent-aware inflate creates the card and passes it to bind.
 * bind resolves five ids in order and builds the binding only when all exist; otherwise it throws
 * NullPointerException with the first missing id's resource name.
 */
package app.binding;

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

import fr.airweb.alrimex.R;

public final class TopArticleItemBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so that getRoot returns the card without a cast by the caller.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView topItemCounter;

  @NonNull
  public final ImageView topItemImage;

  @NonNull
  public final ImageView topItemPremium;

  @NonNull
  public final TextView topItemTitle;

  @NonNull
  public final TextView topItemTopic;

  private TopArticleItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView topItemCounter, @NonNull ImageView topItemImage,
      @NonNull ImageView topItemPremium, @NonNull TextView topItemTitle,
      @NonNull TextView topItemTopic) {
    this.rootView = rootView;
    this.topItemCounter = topItemCounter;
    this.topItemImage = topItemImage;
    this.topItemPremium = topItemPremium;
    this.topItemTitle = topItemTitle;
    this.topItemTopic = topItemTopic;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card itself. Attaching, if requested,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.top_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopArticleItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id holds the last id tried, so after a break it names the failing view. With topItemPremium
    // and topItemTopic both missing, the message names topItemPremium, which is checked third.
    missingId: {
      id = R.id.topItemCounter;
      TextView topItemCounter = ViewBindings.findChildViewById(rootView, id);
      if (topItemCounter == null) {
        break missingId;
      }

      id = R.id.topItemImage;
      ImageView topItemImage = ViewBindings.findChildViewById(rootView, id);
      if (topItemImage == null) {
        break missingId;
      }

      id = R.id.topItemPremium;
      ImageView topItemPremium = ViewBindings.findChildViewById(rootView, id);
      if (topItemPremium == null) {
        break missingId;
      }

      id = R.id.topItemTitle;
      TextView topItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (topItemTitle == null) {
        break missingId;
      }

      id = R.id.topItemTopic;
      TextView topItemTopic = ViewBindings.findChildViewById(rootView, id);
      if (topItemTopic == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws ClassCastException.
      return new TopArticleItemBinding((MaterialCardView) rootView, topItemCounter, topItemImage,
          topItemPremium, topItemTitle, topItemTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
