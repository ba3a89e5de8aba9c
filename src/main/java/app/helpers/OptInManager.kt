/*
 * Tracks the user's push opt-in flag and opt-in tags through the Batch SDK. Instances come only
 * from create, which fetches the "user_optins" tag collection before passing the manager to
 * onReady. Each tag change updates the local set, the Batch tag and the "V2_push_custom" attribute
 * together. The attribute records whether any opt-in tag remains.
 */
package app.helpers

import android.content.Context
import com.batch.android.Batch
import com.batch.android.BatchTagCollectionsFetchListener

class OptInManager private constructor(
    private val context: Context,
) {
    companion object {
        fun create(
            context: Context,
            onReady: (OptInManager) -> Unit,
            onError: () -> Unit
        ) {
            val instance = OptInManager(context)
            instance.refreshOptinTags(context, { onReady(instance) }, { onError() })
        }
    }

    /**
     * Assigned only in the fetch success callback. Calling a tag method before onReady would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var optinTags: MutableSet<String>
    /**
     * Read once from Batch at construction; after that it changes only through setOptedIn.
     */
    private var optedIn = !Batch.isOptedOut(context)

    private fun refreshOptinTags(context: Context, onTagsSynced: () -> Unit, onTagsFailed: () -> Unit) {
        Batch.User.fetchTagCollections(context, object : BatchTagCollectionsFetchListener {
            override fun onSuccess(map: MutableMap<String, MutableSet<String>>) {
                // A missing collection becomes an empty set, so "V2_push_custom" is saved as
                // false.
                optinTags = map["user_optins"] ?: emptySet<String>().toMutableSet()
                Batch.User
                    .editor()
                    .setAttribute("V2_push_custom", optinTags.size > 0)
                    .save()
                onTagsSynced()
            }

            override fun onError() {
                onTagsFailed()
            }
        })
    }

    fun isAllOptedIn(): Boolean {
        return hasOptinTag("all")
    }

    fun isOptedIn(): Boolean {
        return optedIn
    }

    fun hasOptinTag(tag: String) = optinTags.contains(tag)

    /**
     * The attribute is recomputed after the local change. For example, removing the only tag saves
     * false, and adding a duplicate tag leaves the set unchanged but still saves the tag and
     * attribute again.
     */
    fun setOptinTag(tag: String, to: Boolean) {
        if (to) {
            if (!optinTags.contains(tag)) {
                optinTags.add(tag)
            }
            Batch.User
                .editor()
                .addTag("user_optins", tag)
                .setAttribute("V2_push_custom", optinTags.size > 0)
                .save()
        } else {
            optinTags.remove(tag)
            Batch.User
                .editor()
                .removeTag("user_optins", tag)
                .setAttribute("V2_push_custom", optinTags.size > 0)
                .save()
        }
    }

    fun setAllOptinTag(enabled: Boolean) {
        setOptinTag("all", enabled)
    }

    fun setOptedIn(enabled: Boolean) {
        optedIn = enabled
        // The local flag is set first, so isOptedIn reflects the request even if Batch applies it
        // later.
        if (enabled) Batch.optIn(context) else Batch.optOut(context)
    }

}
