/*
 * Feeds a support screen list: buildItems turns a map of SupportCategory links into five fixed
 * rows and passes them to replaceAll. The adapter then maps each row's viewType to a view holder
 * that binds it. Each row carries its own click lambda, which opens a page through
 * DeepLinkNavigator, starts an e-mail, or shows a generic error dialog when the needed link is
 * absent. The contact rows first ask the user presenter for the current user so that account and
 * device details can be attached. The presenters come from PresenterLocator lazily, on the first
 * click or debug text that needs them.
 */
package accountlist

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.SupportItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.DialogHelper
import app.helpers.SupportInfo
import app.startup.PresenterLocator
import theme.ThemeMode
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.user.entity.UserEntity
import fr.alrimex.edito.ui.account.support.SupportFragment.SupportCategory
import io.purchasely.ext.Purchasely
import recycler.ItemListAdapter

class SupportAdapter(context: Context) : ItemListAdapter<SupportAdapter.SupportItem, SupportAdapter.SupportViewHolder>(context) {

    companion object {}

    /**
     * Each subclass fixes its view type number, which getItemViewType returns and
     * onCreateViewHolder switches on; a new subclass needs a matching branch there or it is shown
     * as a blank view.
     */
    sealed class SupportItem(val viewType: Int){
        class ActionItem(val title: String, val onClick: () -> Unit) : SupportItem(1)
        class IconActionItem(val title: String, @DrawableRes val iconRes: Int, val onClick: () -> Unit) : SupportItem(2)
    }

    /**
     * Resolved from PresenterLocator only on first access, so constructing the adapter does not
     * touch the locator; settings supplies the theme mode, sessionManager login state and user
     * info, repository the management configuration.
     */
    private val settings by lazy { PresenterLocator.userCustomizationPresenter }
    private val sessionManager by lazy { PresenterLocator.userPresenter }
    private val repository by lazy { PresenterLocator.configurationPresenter }

    /**
     * A null item maps to -1, which onCreateViewHolder routes to BlankViewHolder; for example an
     * IconActionItem yields 2.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.viewType ?: -1

    /**
     * Common base so onBindViewHolder can call bind without knowing the concrete holder; bind gets
     * the item as getItem returns it, possibly null.
     */
    abstract class SupportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: SupportItem?)
    }

    /**
     * Fallback for unknown view types: it wraps a bare View and ignores binding.
     */
    private inner class BlankViewHolder(itemView: View) : SupportViewHolder(itemView) {
        override fun bind(item: SupportItem?) {}
    }

    /**
     * Both known types inflate the same SupportItemBinding layout without attaching it to parent,
     * since RecyclerView attaches holders itself; only the holder class differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportViewHolder = when (viewType) {
        1 -> TextItemViewHolder(context, SupportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        2 -> IconItemViewHolder(context, SupportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> BlankViewHolder(View(context))
    }

    override fun onBindViewHolder(holder: SupportViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Returns a text block appended to e-mail bodies: a header, then the user's e-mail, names and
     * id when user is non-null, then app name, version, theme, Purchasely anonymous id, OS release
     * and device maker and model.
     */
    private fun buildDebugInfo(user: UserEntity?): String {
        var result = "\n\n------------------\n" +
                "INFORMATIONS IMPORTANTES\n" +
                "(MERCI DE NE PAS EFFACER) \n"+
                "------------------\n"
        // With a null user the account lines are skipped entirely, so the block still carries the
        // app and device details.
        result += if (user == null) "" else
            " - Mail utilisateur : ${user.email} \n" +
            " - Nom utilisateur : ${user.firstName} ${user.lastName}\n" +
            " - Identififant : ${user.id} \n"

        // Maps the stored theme mode to a label: AUTO gives auto, DARK gives dark, and any other
        // mode gives clair.
        val theme = if (settings.themeMode == ThemeMode.AUTO) "auto"
        else if (settings.themeMode == ThemeMode.DARK) "dark"
        else "clair"
        result += " - app_name : ddm \n" +
                " - version : 6.6.10-4 (6061004) \n" +
                " - dark mode : $theme" +
                "\n - purchasely user ID : ${Purchasely.getAnonymousUserId()} \n" +
                " - OS Version : android ${Build.VERSION.RELEASE} \n" +
                " - Device :  ${Build.MANUFACTURER} ( ${Build.MODEL} ) \n" +
                "------------------\n"
        return result
    }

    /**
     * Rebuilds the whole list on each call in a fixed order: personal data, CGU, marketing
     * contact, desk contact, legal mentions. A missing map entry does not drop its row; the row
     * stays and its click shows the error dialog instead.
     */
    fun buildItems(links: Map<SupportCategory, String>) {
        val items = mutableListOf<SupportItem>()

        items.add(
            SupportItem.ActionItem(
                title = context.getString(R.string.support_personal_data),
                onClick = {
                    links[SupportCategory.PERSONAL]?.let {
                        // The row title is reused as the page title.
                        DeepLinkNavigator.openPage(
                            context,
                            context.getString(R.string.support_personal_data),
                            it
                        )
                    } ?: run {
                        DialogHelper.showOkDialog(context,
                            context.getString(R.string.support_error_title),
                            context.getString(R.string.support_error_generic_message),
                            context.getString(R.string.close)
                        )
                    }
                }
            )
        )

        items.add(
            SupportItem.ActionItem(
                title = context.getString(R.string.support_cgu),
                onClick = {
                    links[SupportCategory.CGU]?.let {
                        DeepLinkNavigator.openPage(context, context.getString(R.string.support_cgu), it)
                    } ?: run {
                        DialogHelper.showOkDialog(context,
                            context.getString(R.string.support_error_title),
                            context.getString(R.string.support_error_generic_message),
                            context.getString(R.string.close)
                        )
                    }
                }
            )
        )

        items.add(
            SupportItem.IconActionItem(
                title = context.getString(R.string.support_marketing_contact),
                iconRes = R.drawable.message,
                onClick = {
                    // Prefer the marketing form from the configuration, else fall back to the marketing e-mail link
                    repository.getManagement()?.marketingContactFormUrl?.let { marketingLink ->
                        if (sessionManager.isUserLoggedIn()) {
                            // The lambda that receives a user appends first name, last name and
                            // e-mail as query parameters, each passed through Uri.encode, with
                            // null names becoming empty strings; the other lambda opens the form
                            // with only the debug parameter.
                            sessionManager.getUserInfo(false, {}, { user ->
                                val url = marketingLink +
                                        "?firstname=${Uri.encode(user.firstName ?: "")}" +
                                        "&lastname=${Uri.encode(user.lastName ?: "")}" +
                                        "&email=${Uri.encode(user.email)}" +
                                        "&infodebug=${SupportInfo.buildSupportEmailBody(user)}"
                                DeepLinkNavigator.openPage(context, "", url)
                            }, {
                                DeepLinkNavigator.openPage(context, "", marketingLink + "?infodebug=${SupportInfo.buildSupportEmailBody(null)}")
                            })
                        } else {
                            // Users who are not logged in get the form with only the debug
                            // information, built without a user.
                            DeepLinkNavigator.openPage(context, "", marketingLink + "?infodebug=${SupportInfo.buildSupportEmailBody(null)}")
                        }
                    } ?: run {
                        // Reached only when the configuration has no marketing form URL; the
                        // MARKETING entry is then used as the recipient address.
                        val marketingEmail = links[SupportCategory.MARKETING]
                        if (marketingEmail != null) {
                            // Both outcomes mail the same address; only the attached debug text
                            // differs, with account lines when a user arrives and without them
                            // otherwise.
                            sessionManager.getUserInfo(false, {}, { user ->
                                DeepLinkNavigator.sendEmail(
                                    context,
                                    marketingEmail,
                                    context.getString(R.string.support_marketing_contact),
                                    buildDebugInfo(user)
                                )
                            }, { _ ->
                                DeepLinkNavigator.sendEmail(
                                    context,
                                    marketingEmail,
                                    context.getString(R.string.support_marketing_contact),
                                    buildDebugInfo(null)
                                )
                            })
                        } else {
                            DialogHelper.showOkDialog(context,
                                context.getString(R.string.support_error_title),
                                context.getString(R.string.support_error_generic_message),
                                context.getString(R.string.close)
                            )
                        }
                    }
                }
            )
        )

        items.add(
            SupportItem.IconActionItem(
                title = context.getString(R.string.support_desk_contact),
                iconRes = R.drawable.message,
                onClick = {
                    links[SupportCategory.DESK]?.let {
                    // Unlike the marketing row, this does not check login first; it asks for user
                    // info directly and falls back to debug text without a user.
                    sessionManager.getUserInfo(false, {}, { user->
                        DeepLinkNavigator.sendEmail(
                            context, it, context.getString(R.string.support_desk_contact),
                            buildDebugInfo(user)
                        )
                    }, { _ ->
                        DeepLinkNavigator.sendEmail(
                            context, it, context.getString(R.string.support_desk_contact),
                            buildDebugInfo(null)
                        )
                    }) } ?: run {
                        // Shown when no DESK address is present in links.
                        DialogHelper.showOkDialog(context,
                            context.getString(R.string.support_error_title),
                            context.getString(R.string.support_error_generic_message),
                            context.getString(R.string.close)
                        )
                    }
                }
            )
        )

        items.add(
            SupportItem.ActionItem(
                title = context.getString(R.string.support_legal_mentions),
                onClick = {
                    links[SupportCategory.LEGAL]?.let {
                        DeepLinkNavigator.openPage(context, context.getString(R.string.support_legal_mentions), it)
                    } ?: run {
                        DialogHelper.showOkDialog(context,
                            context.getString(R.string.support_error_title),
                            context.getString(R.string.support_error_generic_message),
                            context.getString(R.string.close)
                        )
                    }
                }
            )
        )

        // replaceAll swaps in the new list as the adapter's content, so rows from earlier calls
        // are not kept alongside it.
        replaceAll(items)
    }
}
