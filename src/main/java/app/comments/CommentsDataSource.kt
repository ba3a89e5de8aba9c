/*
 * Builds and runs HTTP requests to the comments endpoints under the configured base URL, decoding
 * each reply from a ResultDTO JSON envelope. Every method follows the same steps: a fresh
 * HttpRequestBuilder, configureRequest, fillUrl with its parameter map, the HTTP method, execute,
 * and decoding the body text with the shared json instance. Listing is a GET with the flag false.
 * Posting and reporting are POSTs with the flag true and an empty body, so their parameters reach
 * the server only through fillUrl. listComments unwraps the data itself, while the other two
 * return the whole envelope to the caller.
 */
package app.comments

import app.config.ApiConfig
import app.helpers.filterNotBlankValues
import app.di.json
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.data.ResultDTO
import fr.alrimex.edito.data.article.dto.CommentDTO
import fr.alrimex.edito.data.article.dto.CommentPostDTO
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import network2.ApiRequestParams

class CommentsDataSource(
    private val restClient: ApiRequestParams
) {

    /**
     * Computed once, when the instance is constructed, so a later change to ApiConfig does not
     * reach an existing data source.
     */
    private val baseUrl = ApiConfig.instance.getBaseUrl() + "/comments"

    // The response data is a map; the comment list sits under the "comments" key.
    suspend fun listComments(articleId: String?): List<CommentDTO> {
        val url = "$baseUrl/list"
        val params = mapOf(
            "articleid" to articleId
        )
        val key = "comments"
        val serializer = ListSerializer(CommentDTO.serializer())
        // The data is first read as a generic key-to-JSON map, so only the "comments" entry needs
        // to match CommentDTO and any other keys are ignored.
        val dataSerializer = MapSerializer(String.serializer(), JsonElement.serializer())
        val client = restClient.httpClient
        val builder = HttpRequestBuilder()
        restClient.configureRequest(builder, false)
        builder.url { restClient.fillUrl(this, url, params, builder, false) }
        builder.method = HttpMethod.Get
        val response = HttpStatement(builder, client).execute()
        val result = json.decodeFromString(
            ResultDTO.serializer(dataSerializer),
            response.bodyAsText()
        )
        // A missing key raises DataIntegrityException; a present key whose value does not fit the
        // list shape fails inside decodeFromJsonElement instead.
        return result.data[key]?.let { json.decodeFromJsonElement(serializer, it) }
            ?: throw DataIntegrityException("Missing key $key")
    }

    suspend fun postComment(articleId: String?, text: String?, parentCommentId: String?): ResultDTO<CommentPostDTO> {
        val url = "$baseUrl/post"
        // Unlike reportComment, whose map is passed on as is with nulls included, this map goes
        // through filterNotBlankValues before it becomes request parameters.
        val data = mapOf(
            "articleid" to articleId,
            "text" to text,
            "parentcommentid" to parentCommentId,
        ).filterNotBlankValues()
        val serializer = CommentPostDTO.serializer()
        val client = restClient.httpClient
        val builder = HttpRequestBuilder()
        restClient.configureRequest(builder, true)
        builder.url { restClient.fillUrl(this, url, data, builder, true) }
        // The body is empty because all fields travel through fillUrl.
        builder.setBody(EmptyContent)
        builder.method = HttpMethod.Post
        val response = HttpStatement(builder, client).execute()
        return json.decodeFromString(
            ResultDTO.serializer(serializer),
            response.bodyAsText()
        )
    }

    /**
     * The whole envelope is returned, so checking the server's result is left to the caller.
     */
    suspend fun reportComment(motivation: String?, commentId: String?): ResultDTO<String> {
        val url = "$baseUrl/report"
        val data = mapOf(
            "motivation_txt" to motivation,
            "comment_id" to commentId
        )
        val serializer = String.serializer()
        val client = restClient.httpClient
        val builder = HttpRequestBuilder()
        restClient.configureRequest(builder, true)
        builder.url { restClient.fillUrl(this, url, data, builder, true) }
        builder.setBody(EmptyContent)
        builder.method = HttpMethod.Post
        val response = HttpStatement(builder, client).execute()
        return json.decodeFromString(
            ResultDTO.serializer(serializer),
            response.bodyAsText()
        )
    }
}
