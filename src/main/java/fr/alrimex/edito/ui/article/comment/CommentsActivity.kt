/*
 * Shows the comment thread of one article and lets the user post, reply, report and block. The
 * article id comes from the launching Intent, and CommentViewModel loads the comments. Four state
 * flows collected in onCreate (comments, report, block, post) drive the list, the refresh spinner,
 * the send button and the toasts. Tapping reply on a comment stores it in selectedComment; the
 * adapter then shows that comment's replies, and posts carry it along. Back, or a reload that no
 * longer contains that comment, leaves reply mode. Writing needs a session: replying, or focusing
 * the input while logged out, opens the login screen instead.
 */
package fr.alrimex.edito.ui.article.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.binding.CommentsActivityBinding
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.CommentEntity
import app.helpers.ActivityUtils
import app.helpers.DeepLinkNavigator
import app.helpers.showKeyboard
import kotlinx.coroutines.launch
import state.ConfigState as VisibilityEnum
import session.SessionManager
import ui.article.comment.CommentViewModel

class CommentsActivity : BaseActivity() {
    companion object {
        /**
         * Builds the Intent this screen reads, storing the article id under EXTRA_ARTICLE_ID,
         * where the lazy articleId property looks for it.
         */
        fun createIntent(context: Context, articleId: String): Intent {
            return Intent(context, CommentsActivity::class.java)
                .putExtra(EXTRA_ARTICLE_ID, articleId)
        }

        private const val EXTRA_ARTICLE_ID = "CommentsActivity.EXTRA_ARTICLE_ID"
    }

    private lateinit var binding: CommentsActivityBinding
    /**
     * Lazy because intent is only usable once the activity is running; a launch without the extra
     * throws on the first load in onCreate.
     */
    private val articleId by lazy { intent.getStringExtra(EXTRA_ARTICLE_ID) ?: throw IllegalArgumentException("Missing articleId") }
    /**
     * Non-null means reply mode: the adapter shows this comment's replies, and submitComment
     * passes it to postComment as the reply target.
     */
    private var selectedComment: CommentEntity? = null
    private val viewModel: CommentViewModel by viewModels()
    /**
     * Lazy so one adapter is built on first use, with the reply, report and block handlers below
     * bound as method references.
     */
    private val adapter: CommentAdapter by lazy { CommentAdapter(context = this, ::onCommentResponseClicked, ::onCommentReportClicked, ::onUserBlockClicked) }

    private fun onCommentResponseClicked(comment: CommentEntity, position: Int) {
        if (!SessionManager.isLoggedIn()) {
            DeepLinkNavigator.openLoginDefault(this)
        } else {
            updateSelection(comment)
            binding.etNewComment.showKeyboard()
        }
    }

    private fun onCommentReportClicked(comment: CommentEntity, reason: String) {
        viewModel.reportComment(comment, reason)
    }

    private fun onUserBlockClicked(userId: String, block: Boolean) {
        viewModel.blockUser(userId)
    }

    /**
     * Toolbar navigation goes through the dispatcher, so it gets the same draft and reply-mode
     * checks as the system back action.
     */
    private fun onBackClicked(view: View?) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onRefresh() {
        viewModel.loadComments(articleId)
    }

    /**
     * Login opens only when the field gains focus while logged out; onResume clears focus if still
     * logged out, so a later tap gains focus again and asks again.
     */
    private fun onCommentFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus && !SessionManager.isLoggedIn()) {
            DeepLinkNavigator.openLoginDefault(this)
        }
    }

    private fun onSubmitClicked(view: View?) {
        submitComment()
    }

    /**
     * Passing null leaves reply mode and rebuilds the full list from the newest Success in the
     * replay cache; if none is cached, the adapter keeps what it shows.
     */
    private fun updateSelection(comment: CommentEntity?) {
        selectedComment = comment
        if (comment != null) {
            adapter.showReplies(comment)
        } else {
            // Show the full list again from the last loaded comments
            viewModel.commentsState.replayCache
                .filterIsInstance<VisibilityEnum.Success<List<CommentEntity>>>()
                .lastOrNull()
                ?.let { state -> adapter.submitComments(state.data) }
        }
    }

    private fun submitComment() {
        val commentText = binding.etNewComment.text
        // Whitespace-only text is dropped silently, even though the send button is enabled for any
        // non-empty text.
        if (commentText.isNullOrBlank()) {
            return
        }
        // With selectedComment null this posts a top-level comment; otherwise the text goes out as
        // a reply to that comment.
        viewModel.postComment(articleId, binding.etNewComment.text.toString(), selectedComment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommentsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.loadComments(articleId)

        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
        // Back has a priority order: unsent text asks for confirmation first, then reply mode is
        // left, and only then does the screen close. Confirming discards the draft and closes the
        // screen even while in reply mode.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!binding.etNewComment.text.isNullOrEmpty()) {
                    AlertDialog.Builder(this@CommentsActivity)
                        .setMessage(R.string.comment_confirm_close)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            finish()
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .create()
                        .show()
                } else if (selectedComment != null) {
                    updateSelection(null)
                    ActivityUtils.hideKeyboard(this@CommentsActivity)
                } else {
                    finish()
                }
            }
        })

        // CommentDecoration is built with this activity as its context, and the adapter is the
        // shared lazy instance.
        with(binding.rvComments) {
            layoutManager = LinearLayoutManager(this@CommentsActivity)
            addItemDecoration(CommentAdapter.CommentDecoration(this@CommentsActivity))
            adapter = this@CommentsActivity.adapter
        }

        // Collects in lifecycleScope, so updates keep arriving until the activity is destroyed,
        // including while it is stopped.
        lifecycleScope.launch {
            viewModel.commentsState.collect { state ->
                when (state) {
                    VisibilityEnum.Idle -> Unit
                    VisibilityEnum.Loading -> binding.swipeRefreshLayout.isRefreshing = true
                    is VisibilityEnum.Success -> {
                        binding.swipeRefreshLayout.isRefreshing = false
                        val list = state.data
                        binding.ivEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                        binding.tvEmptyTitle.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                        binding.tvEmptySubtitle.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                        // In reply mode the selected comment is looked up again by id, so the
                        // replies shown come from the fresh list rather than the stale object.
                        if (selectedComment != null) {
                            // When no comment with that id remains (e.g. its author was just
                            // blocked), reply mode is left and the full list is shown.
                            val comment = list.firstOrNull { it.id == selectedComment?.id }
                            updateSelection(comment)
                        } else {
                            adapter.submitComments(list)
                        }
                    }
                    is VisibilityEnum.Error -> {
                        // A failed load closes the screen, unlike report and block failures, which
                        // only show a toast.
                        binding.swipeRefreshLayout.isRefreshing = false
                        Toast.makeText(this@CommentsActivity, R.string.error_default, Toast.LENGTH_LONG).show()
                        finish()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Report and block share the refresh spinner with loading; on success they reload the
            // comments, whose Success branch then keeps or leaves reply mode.
            viewModel.reportState.collect { state ->
                when (state) {
                    VisibilityEnum.Idle -> Unit
                    VisibilityEnum.Loading -> binding.swipeRefreshLayout.isRefreshing = true
                    is VisibilityEnum.Success -> {
                        binding.swipeRefreshLayout.isRefreshing = false
                        viewModel.loadComments(articleId)
                    }
                    is VisibilityEnum.Error -> {
                        binding.swipeRefreshLayout.isRefreshing = false
                        Toast.makeText(this@CommentsActivity, R.string.error_default, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.blockState.collect { state ->
                when (state) {
                    VisibilityEnum.Idle -> Unit
                    VisibilityEnum.Loading -> binding.swipeRefreshLayout.isRefreshing = true
                    is VisibilityEnum.Success -> {
                        binding.swipeRefreshLayout.isRefreshing = false
                        viewModel.loadComments(articleId)
                    }
                    is VisibilityEnum.Error -> {
                        binding.swipeRefreshLayout.isRefreshing = false
                        Toast.makeText(this@CommentsActivity, R.string.error_default, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        // Posting swaps the send button for a progress bar; any other state, such as Idle, changes
        // nothing.
        lifecycleScope.launch {
            viewModel.postState.collect { state ->
                when (state) {
                    VisibilityEnum.Loading -> {
                        binding.btnSend.visibility = View.GONE
                        binding.pbSend.visibility = View.VISIBLE
                    }
                    is VisibilityEnum.Success -> {
                        binding.btnSend.visibility = View.VISIBLE
                        binding.pbSend.visibility = View.GONE
                        binding.etNewComment.text?.clear()
                        ActivityUtils.hideKeyboard(this@CommentsActivity)
                        // state.data is handed straight to Toast, so Success here carries the
                        // message. Neither the list nor selectedComment is touched, so reply mode
                        // continues after a post.
                        Toast.makeText(this@CommentsActivity, state.data, Toast.LENGTH_LONG).show()
                    }
                    is VisibilityEnum.Error -> {
                        binding.btnSend.visibility = View.VISIBLE
                        binding.pbSend.visibility = View.GONE
                        // The error's own message is preferred, falling back to the generic error
                        // string when it has none.
                        Toast.makeText(this@CommentsActivity, state.error.message ?: getString(R.string.error_default), Toast.LENGTH_LONG).show()
                    }
                    else -> Unit
                }
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener(::onRefresh)

        // Sets the initial enabled state because the TextWatcher only reacts to later edits, such
        // as after text is restored.
        binding.btnSend.isEnabled = !binding.etNewComment.text.isNullOrEmpty()
        binding.etNewComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                binding.btnSend.isEnabled = !s.isNullOrEmpty()
            }
        })
        binding.etNewComment.onFocusChangeListener = View.OnFocusChangeListener(::onCommentFocusChanged)
        binding.btnSend.setOnClickListener(::onSubmitClicked)
    }

    override fun onResume() {
        super.onResume()
        // Clears focus when returning logged out, so the focus listener can fire again on the next
        // tap.
        if (!SessionManager.isLoggedIn()) {
            binding.etNewComment.clearFocus()
        }
    }
}
