/*
 * Holds typed references to the root and the twelve required child views of the account register
 * item layout. The static bind method looks up each child by resource id in a fixed order. It
 * builds the binding only when every lookup succeeds; the first miss ends the search and throws an
 * exception that names that id. inflate creates R.layout.account_register_item without attaching
 * it, adds it to the parent if asked, and then passes it to bind, so both entry points end in the
 * same checks. Callers then read the public final fields, which are never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

/**
 * class to bind "account_register_item" layout view items.
 */
public final class AccountRegisterItemBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; callers reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView accountHeaderIcon;
    @NonNull
    public final TextView accountHeaderTitle;
    /**
     * Filled from R.id.account_register_item_button, so the field name does not follow the layout
     * id.
     */
    @NonNull
    public final MaterialButton registerButton;
    @NonNull
    public final TextView accountRegisterItemTitle;
    @NonNull
    public final TextView accountRegisterItemTitleForInapp;
    @NonNull
    public final TextView loginText;
    /**
     * Despite the subtitle name, this child is itself a ConstraintLayout. If the layout gives that
     * id to another view class, the assignment in bind throws ClassCastException instead of the
     * missing-view message.
     */
    @NonNull
    public final ConstraintLayout accountRegisterNotSubscribedSubtitle;
    @NonNull
    public final TextView accountRegisterSubscribedSubtitle;
    @NonNull
    public final Barrier subtitleBarrier;
    @NonNull
    public final TextView benefit1;
    @NonNull
    public final TextView benefit2;
    @NonNull
    public final TextView benefit3;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. Several parameters share a type (seven are TextView), so swapping two of them in the
     * call would still compile but bind the wrong views.
     */
    private AccountRegisterItemBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView headerIcon,
                                       @NonNull TextView headerTitle,
                                       @NonNull MaterialButton registerButton,
                                       @NonNull TextView registerItemTitle,
                                       @NonNull TextView registerItemTitleForInapp,
                                       @NonNull TextView loginText,
                                       @NonNull ConstraintLayout notSubscribedSubtitle,
                                       @NonNull TextView subscribedSubtitle,
                                       @NonNull Barrier subtitleBarrier,
                                       @NonNull TextView benefit1,
                                       @NonNull TextView benefit2,
                                       @NonNull TextView benefit3) {
        this.rootView = rootView;
        this.accountHeaderIcon = headerIcon;
        this.accountHeaderTitle = headerTitle;
        this.registerButton = registerButton;
        this.accountRegisterItemTitle = registerItemTitle;
        this.accountRegisterItemTitleForInapp = registerItemTitleForInapp;
        this.loginText = loginText;
        this.accountRegisterNotSubscribedSubtitle = notSubscribedSubtitle;
        this.accountRegisterSubscribedSubtitle = subscribedSubtitle;
        this.subtitleBarrier = subtitleBarrier;
        this.benefit1 = benefit1;
        this.benefit2 = benefit2;
        this.benefit3 = benefit3;
    }

    /**
     * Returns the root that bind received; the binding holds no other state besides the child
     * fields.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves each required child below the given root and stops at the first one missing. For
     * example, if the header icon and title are found but account_register_item_button is not, the
     * third lookup breaks out with id holding that button's id, and the nine later ids are never
     * searched.
     */
    @NonNull
    public static AccountRegisterItemBinding bind(@NonNull View view) {

        // Set just before each lookup, so after a break it still holds the id that was not found,
        // which the throw turns into a readable name.
        int id;

        // break missingId jumps past the return straight to the throw, giving one failure path
        // without nested ifs.
        missingId:
        {
            id = R.id.account_header_icon;
            ImageView headerIcon = ViewBindings.findChildViewById(view, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.account_header_title;
            TextView headerTitle = ViewBindings.findChildViewById(view, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.account_register_item_button;
            MaterialButton registerButton = ViewBindings.findChildViewById(view, id);
            if (registerButton == null) {
                break missingId;
            }

            id = R.id.account_register_item_title;
            TextView registerItemTitle = ViewBindings.findChildViewById(view, id);
            if (registerItemTitle == null) {
                break missingId;
            }

            id = R.id.account_register_item_title_for_inapp;
            TextView registerItemTitleForInapp = ViewBindings.findChildViewById(view, id);
            if (registerItemTitleForInapp == null) {
                break missingId;
            }

            id = R.id.account_register_login_text;
            TextView loginText = ViewBindings.findChildViewById(view, id);
            if (loginText == null) {
                break missingId;
            }

            id = R.id.account_register_not_subscribed_subtitle;
            ConstraintLayout notSubscribedSubtitle = ViewBindings.findChildViewById(view, id);
            if (notSubscribedSubtitle == null) {
                break missingId;
            }

            id = R.id.account_register_subscribed_subtitle;
            TextView subscribedSubtitle = ViewBindings.findChildViewById(view, id);
            if (subscribedSubtitle == null) {
                break missingId;
            }

            id = R.id.account_register_subtitle_barrier;
            Barrier subtitleBarrier = ViewBindings.findChildViewById(view, id);
            if (subtitleBarrier == null) {
                break missingId;
            }

            id = R.id.tv_benefit_1;
            TextView benefit1 = ViewBindings.findChildViewById(view, id);
            if (benefit1 == null) {
                break missingId;
            }

            id = R.id.tv_benefit_2;
            TextView benefit2 = ViewBindings.findChildViewById(view, id);
            if (benefit2 == null) {
                break missingId;
            }

            id = R.id.tv_benefit_3;
            TextView benefit3 = ViewBindings.findChildViewById(view, id);
            if (benefit3 == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null. The cast requires the root
            // element of the layout to be a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new AccountRegisterItemBinding((ConstraintLayout) view,
                    headerIcon,
                    headerTitle,
                    registerButton,
                    registerItemTitle,
                    registerItemTitleForInapp,
                    loginText,
                    notSubscribedSubtitle,
                    subscribedSubtitle,
                    subtitleBarrier,
                    benefit1,
                    benefit2,
                    benefit3);
        }
        // Reachable only through a break, so id here is always the missing child. getResourceName
        // gives it in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * The layout is always inflated detached. When attachToParent is true, the code calls
     * parent.addView afterwards, so parent must be non-null in that case.
     */
    @NonNull
    public static AccountRegisterItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent while attaching false lets the parent supply layout params for the root,
        // and leaves the actual attachment to the step below.
        View view = inflater.inflate(R.layout.account_register_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attachment, so if a child is missing the exception is thrown even
        // though the view was already added to parent.
        return bind(view);
    }
}
