/*
 * Shows article comments as a flat list in which each top comment is followed by its replies, with
 * reply rows indented by a start margin and a matching divider inset. submitComments turns each
 * comment into its own row plus a row for its first reply. showReplies lists one comment with all
 * of its replies. A reply's "see more" button inserts further replies below it. The report icon
 * opens a popup menu whose choices pass through confirmation dialogs before the constructor
 * callbacks run, and CommentDecoration reads the adapter's items to place a divider under every
 * row but the last.
 */
package fr.alrimex.edito.ui.article.comment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentItemBinding
import app.helpers.toTimeAgo
import com.google.android.material.textfield.TextInputEditText
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.CommentEntity
import recycler.ItemListAdapter

/**
 * onCommentResponseClicked gets the comment and the position it was bound at, and
 * onCommentReportClicked gets the comment and the typed reason; onUserBlockClicked gets the author
 * pseudo with true for a plain block and false when the block comes with a report.
 */
class CommentAdapter(
    context: Context,
    val onCommentResponseClicked: (CommentEntity, Int) -> Unit,
    val onCommentReportClicked: (CommentEntity, String) -> Unit,
    val onUserBlockClicked: (String, Boolean) -> Unit
) : ItemListAdapter<CommentAdapter.ListItem, CommentAdapter.CommentViewHolder>(
    context = context
) {

    companion object {}

    /**
     * ReplyItem keeps its parent so a row can find its index in parentComment.children and count
     * the replies after it.
     */
    sealed class ListItem(val comment: CommentEntity) {
        class TopCommentItem(comment: CommentEntity) : ListItem(comment)
        class ReplyItem(val parentComment: CommentEntity, comment: CommentEntity) :
            ListItem(comment)
    }

    inner class CommentViewHolder(private val binding: CommentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            getItem(position)?.let { item ->
                binding.author.text = item.comment.pseudo
                binding.text.text = item.comment.text
                binding.date.text = item.comment.datetime.toTimeAgo(context)
                // The margin is set on every bind because holders are recycled; without the 0
                // branch, a top comment bound into a former reply row would keep the indent.
                itemView.applyStartMarginLater(if (item is ListItem.ReplyItem) context.resources.getDimensionPixelSize(R.dimen.space_3x_large) else 0)
                binding.commentIcon.isVisible = item is ListItem.TopCommentItem
                binding.commentIcon.setOnClickListener {
                    onResponseClicked(item, position)
                }
                binding.reportIcon.setOnClickListener {
                    showPopupMenu(item, it)
                }
                when {
                    item is ListItem.TopCommentItem -> {
                        binding.seeMore.isVisible = false
                    }
                    // The button is hidden when this reply is the parent's last child, or when the
                    // next row is already a reply and the following replies are therefore already
                    // shown.
                    item is ListItem.ReplyItem && (item.comment == item.parentComment.children.last() || getItem(
                        position + 1
                    ) is ListItem.ReplyItem) -> {
                        binding.seeMore.isVisible = false
                    }
                    else -> {
                        binding.seeMore.isVisible = true
                        // Example: a parent with 5 children shown through submitComments has only
                        // child 0 listed, so replyIndex is 0 and the button reports 4 - 0 = 4 more
                        // replies.
                        val replyIndex = (item as ListItem.ReplyItem).parentComment.children.indexOf(item.comment)
                        binding.seeMore.text =
                            context.getString(
                                R.string.comment_see_more_button,
                                item.parentComment.children.lastIndex - replyIndex
                            )
                        binding.seeMore.setOnClickListener {
                            // The position is read again at click time because inserts above may
                            // have moved the row since bind; NO_POSITION means the row is no
                            // longer placed in the adapter, so the click is ignored.
                            val currentPosition = bindingAdapterPosition
                            if (currentPosition != RecyclerView.NO_POSITION) {
                                onSeeMoreClicked(currentPosition, item, replyIndex, it)
                            }
                        }
                    }
                }
            }
        }

        private fun onResponseClicked(item: ListItem, position: Int) {
            onCommentResponseClicked(item.comment, position)
        }

        private fun showPopupMenu(item: ListItem, it: View) {
            PopupMenu(it.context, it).apply {
                menuInflater.inflate(R.menu.comment_report_menu, menu)
                // The framework PopupMenu (appcompat 1.3's has no setForceShowIcon) has it from API 29.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setForceShowIcon(true)
                setOnMenuItemClickListener { menuItem -> onMenuItemSelected(menuItem, item) }
                show()
            }
        }

        /**
         * Every known item returns true to mark the click as handled, but the report and block
         * callbacks run only when the user confirms with OK in the dialog.
         */
        private fun onMenuItemSelected(
            menuItem: MenuItem,
            item: ListItem
        ): Boolean = when (menuItem.itemId) {
            R.id.commentReport -> {
                showReportDialog { commentText ->
                    onCommentReportClicked(item.comment, commentText)
                }
                true
            }
            R.id.commentBlock -> {
                showBlockUserDialog(item.comment.pseudo) {
                    onUserBlockClicked(item.comment.pseudo, true)
                }
                true
            }
            R.id.commentReportAndBlock -> {
                // The report dialog gates both actions, so cancelling it neither blocks the user
                // nor reports the comment.
                showReportDialog { commentText ->
                    onUserBlockClicked(item.comment.pseudo, false)
                    onCommentReportClicked(item.comment, commentText)
                }
                true
            }
            else -> false
        }

        // Inserts up to three further replies right below the clicked one
        private fun onSeeMoreClicked(
            position: Int,
            item: ListItem,
            replyIndex: Int,
            it: View
        ) {
            // On pass i, child replyIndex+i+1 is inserted at position+i+1, and getOrNull skips
            // indices past the end. Example: a click on child 0 at position 4 of a 5-child parent
            // inserts children 1 to 3 at positions 5 to 7.
            repeat(3) {
                val comment = (item as ListItem.ReplyItem).parentComment.children.getOrNull(replyIndex + it + 1)
                comment?.let { replyComment ->
                    insert(
                        position + it + 1,
                        ListItem.ReplyItem(parentComment = item.parentComment, comment = replyComment)
                    )
                }
            }
            // The clicked row is rebound with a payload, so its button is re-evaluated and hidden
            // now that a reply follows it.
            notifyItemChanged(position, Unit)
        }

        /**
         * The margin is applied in a posted task, after the view has layout params, and
         * reassigning layoutParams makes the view lay out again.
         */
        private fun View.applyStartMarginLater(margin: Int) {
            post {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.marginStart = margin
                    layoutParams = it
                }
            }
        }
    }

    fun submitComments(comments: List<CommentEntity>) {
        // Each comment yields one or two rows, and listOfNotNull drops the null reply slot for
        // comments with no children.
        replaceAll(comments.flatMap { comment ->
            listOfNotNull(
                ListItem.TopCommentItem(comment),
                if (comment.children.isNotEmpty()) {
                    ListItem.ReplyItem(parentComment = comment, comment = comment.children.first())
                } else {
                    null
                }
            )
        })
    }

    fun showReplies(comment: CommentEntity) {
        // All children are listed, so every reply but the last is followed by a reply and its
        // see-more button stays hidden.
        replaceAll(listOf(ListItem.TopCommentItem(comment)) + comment.children.map {
            ListItem.ReplyItem(
                parentComment = comment,
                comment = it
            )
        })
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommentViewHolder = CommentViewHolder(
        CommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * OK stays disabled until the field holds text, so the callback never receives an empty
     * reason.
     */
    private fun showReportDialog(onCommentReportClicked: (String) -> Unit) {
        val editText = TextInputEditText(context).apply {
            setHint(R.string.comment_report_dialog_hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            isSingleLine = false
            // The margins are set in a posted task because the field only gets its layout params
            // once the dialog has attached it.
            post {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    marginStart = context.resources.getDimensionPixelSize(R.dimen.space_x_large)
                    marginEnd = context.resources.getDimensionPixelSize(R.dimen.space_x_large)
                    layoutParams = this
                }
            }
        }
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.comment_report_dialog_title)
            .setView(editText)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                onCommentReportClicked(editText.text.toString())
            }.setNegativeButton(android.R.string.cancel, null)
            .create()
            .apply {
                show()
            }
        // getButton is called after show() because the dialog's buttons exist only once it is
        // shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // NOP
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This is checked on every change, so clearing the text disables OK again.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = !s.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
                // NOP
            }
        })
    }

    /**
     * The author pseudo is put into the message text, and Cancel dismisses the dialog without
     * calling onAuthorBlocked.
     */
    private fun showBlockUserDialog(author: String, onAuthorBlocked: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.comment_block_user_dialog_title)
            .setMessage(context.getString(R.string.comment_block_user_dialog_message, author))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                onAuthorBlocked()
            }.setNegativeButton(android.R.string.cancel, null)
            .create()
            .show()
    }

    /**
     * Draws an inset divider in the gap below each row, indented further under reply rows.
     */
    class CommentDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
        private val dividerDrawable by lazy {
            ContextCompat.getDrawable(context, R.drawable.divider)
        }
        private val horizontalInset by lazy { context.resources.getDimensionPixelSize(R.dimen.space_x_large) }
        private val replyIndent by lazy { context.resources.getDimensionPixelSize(R.dimen.space_3x_large) }
        private val topOffset by lazy { context.resources.getDimensionPixelSize(R.dimen.space_x_large) }
        private val bottomOffset by lazy { context.resources.getDimensionPixelSize(R.dimen.space_small) }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The divider is drawn inside this bottom gap, and the top gap separates it from the
            // next row.
            outRect.top = topOffset
            outRect.bottom = bottomOffset
        }

        override fun onDraw(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.onDraw(c, parent, state)
            c.save()
            parent.children.forEach { view ->
                if (parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1) {
                    // Reply rows add replyIndent so the divider lines up with the row's start
                    // margin; an adapter that is not a CommentAdapter gets no extra indent.
                    val left = horizontalInset + if ((parent.adapter as? CommentAdapter)?.getItem(
                            parent.getChildAdapterPosition(view)
                        ) is ListItem.ReplyItem
                    ) replyIndent else 0
                    val right = parent.width - horizontalInset
                    // The divider ends at the bottom of the offset gap and is divider_medium
                    // thick. Example: view.bottom 300 with bottomOffset 8 and thickness 2 gives a
                    // divider from 308 up to 306.
                    val bottom = view.bottom + bottomOffset
                    val top = bottom - context.resources.getDimensionPixelSize(R.dimen.divider_medium)
                    dividerDrawable?.setBounds(left, top, right, bottom)
                    dividerDrawable?.draw(c)
                }
            }
            c.restore()
        }
    }
}
