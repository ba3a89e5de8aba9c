/*
 * Runs a topic search and an article search for one query and joins their outcomes into one
 * callback. Each child presenter's success or error callback is turned into an emission, launched
 * on this presenter's scope, into its own state flow. A null start value in each flow means that
 * search has not reported yet. onLoading is called here and is also handed to both child searches.
 */
package search

import app.presentation.BasePresenter
import app.presentation.CoroutineContexts
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import presentation.article.ArticlePresenter
import topic2.TopicPresenter

class SearchPresenter(
  private val articlePresenter: ArticlePresenter,
  private val topicsPresenter: TopicPresenter,
) : BasePresenter(coroutineContext = CoroutineContexts.mainContext()) {
  fun searchFor(
    query: String,
    offset: Int?,
    onLoading: () -> Unit,
    onSuccess: (SearchResult) -> Unit,
    onError: (List<Throwable>) -> Unit,
  ) {
    onLoading()

    // Stays null until the topic search reports, so filterNotNull below holds back the join until
    // then.
    val topicResult =
      MutableStateFlow<Result<List<SearchTopicResultEntity>>?>(
        null,
      )

    topicsPresenter.searchAllTopics(
      query = query,
      onLoading = onLoading,
      onSuccess = {
        scope.launch(scope.coroutineContext) {
          // Themas and keywords become one list, with themas first.
          topicResult.emit(
            Result.success(
              it.themas + it.keywords,
            ),
          )
        }
      },
      onError = {
        scope.launch(scope.coroutineContext) {
          topicResult.emit(Result.failure(it))
        }
      },
    )

    val articleResult =
      MutableStateFlow<Result<List<ArticleSummaryEntity>>?>(
        null,
      )
    // The offset is forwarded as the page, and a null offset is passed on unchanged.
    articlePresenter.searchArticles(
      query = query,
      page = offset,
      onLoading = onLoading,
      onSuccess = {
        scope.launch(scope.coroutineContext) {
          articleResult.emit(Result.success(it))
        }
      },
      onError = {
        scope.launch(scope.coroutineContext) {
          articleResult.emit(Result.failure(it))
        }
      },
    )

    // Waits for both searches; reports an error only when both of them failed.
    scope.launch {
      // Runs once both searches have reported; only that first outcome is reported.
      combine(
        topicResult.filterNotNull(),
        articleResult.filterNotNull(),
      ) { topics, articles -> topics to articles }
        .first().let { (topics, articles) ->
          when {
            // Example: if topics fail and articles succeed, this branch is skipped and onSuccess
            // gets empty topics, the article list and the topic error.
            topics.isFailure && articles.isFailure -> {
              onError(
                listOfNotNull(
                  topics.exceptionOrNull(),
                  articles.exceptionOrNull(),
                ),
              )
            }

            else -> {
              onSuccess(
                SearchResult(
                  topics = topics.getOrNull() ?: emptyList(),
                  articles = articles.getOrNull() ?: emptyList(),
                  throwable = topics.exceptionOrNull() ?: articles.exceptionOrNull(),
                ),
              )
            }
          }
        }
    }
  }
}
