/*
 * Drives the article comment screen. Each public action launches a coroutine in viewModelScope
 * that calls a presenter and maps its three callbacks onto one of four StateFlows as Loading, then
 * Success or Error. Every flow starts Idle and is exposed read-only, so only this class writes
 * state. Posting first fetches the user's info and only then submits the comment. When the
 * ViewModel is cleared, cancel is called on both presenters.
 */
package ui.article.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.PresenterLocator
import fr.alrimex.edito.logic.article.entity.CommentEntity
import state.ConfigState as VisibilityEnum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import presentation.article.ArticlePresenter
import presentation.user.UserPresenter

class CommentViewModel  : ViewModel() {

    /**
     * Both presenters are looked up from PresenterLocator on first use rather than at
     * construction.
     */
    private val commentService : ArticlePresenter by lazy { PresenterLocator.articlePresenter }
    private val localStore  : UserPresenter by lazy { PresenterLocator.userPresenter }

    private val _commentsState =
        MutableStateFlow<VisibilityEnum<List<CommentEntity>>>(VisibilityEnum.Idle)
    private val _postState = MutableStateFlow<VisibilityEnum<String>>(VisibilityEnum.Idle)
    private val _reportState = MutableStateFlow<VisibilityEnum<CommentEntity>>(VisibilityEnum.Idle)
    private val _blockState = MutableStateFlow<VisibilityEnum<String>>(VisibilityEnum.Idle)
    val blockState: StateFlow<VisibilityEnum<String>> = _blockState

    val commentsState: StateFlow<VisibilityEnum<List<CommentEntity>>> = _commentsState

    val postState: StateFlow<VisibilityEnum<String>> = _postState

    val reportState: StateFlow<VisibilityEnum<CommentEntity>> = _reportState

    fun loadComments(articleId: String) = viewModelScope.launch {

        commentService.getComments(
            articleId,
            { _commentsState.update { VisibilityEnum.Loading } },
            { comments -> _commentsState.update { VisibilityEnum.Success(comments) } },
            { throwable -> _commentsState.update { VisibilityEnum.Error(throwable) } }
        )

    }

    /**
     * Success carries the pseudo passed in, not any server reply, so observers know which user was
     * blocked.
     */
    fun blockUser(userPseudo: String) = viewModelScope.launch {
        commentService.blockUser(
            userPseudo,
            { _blockState.update { VisibilityEnum.Loading } },
            { _blockState.update { VisibilityEnum.Success(userPseudo) } },
            { throwable -> _blockState.update { VisibilityEnum.Error(throwable) } }
        )
    }

    /**
     * User info is fetched with refresh = false, and commentService.postComment runs only inside
     * its second callback. The other two callbacks are empty, so postState is left unchanged on
     * those paths. A null commentEntity sends a null id.
     */
    fun postComment(articleId: String, text: String, commentEntity: CommentEntity?) = viewModelScope.launch {

        localStore.getUserInfo(
            refresh = false,
            { },
            { userInfo ->


                commentService.postComment(
                    articleId,
                    text,
                    commentEntity?.id,
                    { _postState.update { VisibilityEnum.Loading } },
                    { serverMessage -> _postState.update { VisibilityEnum.Success(serverMessage) } },
                    { throwable -> _postState.update { VisibilityEnum.Error(throwable) } }
                )
            },
            { }
        )
    }

    /**
     * Success wraps the reported comment itself, so observers can tell which comment it was.
     */
    fun reportComment(comment: CommentEntity, text: String) = viewModelScope.launch {
        commentService.reportComment(
            text,
            comment.id,
            { _reportState.update { VisibilityEnum.Loading } },
            { _reportState.update { VisibilityEnum.Success(comment) } },
            { throwable -> _reportState.update { VisibilityEnum.Error(throwable) } }
        )
    }


    /**
     * Calls cancel on both presenters before the base cleanup runs.
     */
    override fun onCleared() {
        commentService.cancel()
        localStore.cancel()
        super.onCleared()
    }

}
