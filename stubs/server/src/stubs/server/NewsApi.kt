// Stand-in for the news API: the news endpoints (configuration, articles, live, most read, topic
// pages, search, comments, weather, obituaries), served from the data files in stubs/server/data.
package stubs.server

import java.io.File
import java.text.Normalizer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import stubs.server.NewsServer.Companion.error
import stubs.server.NewsServer.Companion.ok

/**
 * Serves the news endpoints from JSON files read once at construction. Articles, topics, live
 * items, cities and comments stay in memory, and register() binds each path to a handler that
 * filters, sorts and pages those lists. Only the read counts, the comments with their counter, and
 * the reports change while running. Reads are counted up by /articles/read and drive the order of
 * /articles/mostread; comments grow through /comments/post and are searched by /comments/report,
 * and each of these two maps has its own lock. register() must run before requests arrive, and
 * pseudoOf should be set so posted comments carry the user's pseudo.
 */
class NewsApi(private val server: NewsServer) {

    /** A data file without its "_comment" entry. */
    private fun load(name: String): JsonObject =
        JsonObject(Json.parseToJsonElement(File(server.dataDir, name).readText()).jsonObject - "_comment")

    /**
     * Each file is read once here; a missing file or key makes construction throw, because
     * getValue and jsonArray do not fall back to a default.
     */
    private val configuration = load("configuration.json")
    private val articleData = load("articles.json")
    private val articles: List<JsonObject> = articleData.getValue("articles").jsonArray.map { it.jsonObject }

    /** Reads per article id (most read), counted up by /articles/read. */
    private val reads: MutableMap<String, Int> = articleData.getValue("reads").jsonObject
        .mapValues { it.value.jsonPrimitive.intOrNull ?: 0 }.toMutableMap()
    private val topicData = load("topics.json")
    private val topics: List<JsonObject> = topicData.getValue("topics").jsonArray.map { it.jsonObject }
    private val live: List<JsonObject> = load("live.json").getValue("items").jsonArray.map { it.jsonObject }
    private val cities = load("cities.json")
    /**
     * Maps an article id to its top-level comments, each holding its replies in a "children"
     * array; the lists are mutable so posts can add to them.
     */
    private val comments: MutableMap<String, MutableList<JsonObject>> = load("comments.json")
        .mapValues { (_, list) -> list.jsonArray.map { it.jsonObject }.toMutableList() }.toMutableMap()
    /**
     * Starts at the number of seeded comments, replies included, and new ids continue from it: two
     * top-level comments, one with a reply, give 3, so the next post is c4.
     */
    private var commentCount = comments.values.sumOf { countComments(it) }

    /** Reports received by /comments/report: comment id, motivation, user token. */
    val reports = mutableListOf<Triple<String, String, String?>>()

    /** Pseudo of the user behind a token, for posted comments (user endpoints may set it). */
    var pseudoOf: (String) -> String? = { null }

    /**
     * Binds every endpoint path; registering the same path again replaces the earlier handler,
     * since NewsServer.handle keys by path.
     */
    fun register() {
        server.handle("/applications/configuration") { ok(configuration) }
        server.handle("/articles/read") { readArticle(it) }
        server.handle("/articles/live") { req ->
            val limit = req.param("limit")?.toIntOrNull() ?: 50
            val page = req.param("pg")?.toIntOrNull() ?: 1
            // Sorts newest first by comparing creation_date strings, then keeps page pg of limit
            // items: pg 2 with limit 50 drops 50 and keeps the next 50. A missing or non-numeric
            // pg or limit falls back to 1 or 50.
            ok(obj("items" to JsonArray(live.sortedByDescending { it.str("creation_date") }.drop((page - 1) * limit).take(limit))))
        }
        server.handle("/articles/mostread") { req ->
            val path = req.param("topicPath")
            // Without topicPath every article counts. The sort reads each count under the reads
            // lock, so /articles/read can add to the counts at the same time, and articles never
            // read sort as 0.
            val list = articles.filter { path == null || inTopic(it, path) }
                .sortedByDescending { synchronized(reads) { reads[it.str("article_id")] ?: 0 } }
            ok(obj("articles" to JsonArray(list.take(req.param("limit")?.toIntOrNull() ?: 10))))
        }
        server.handle("/articles/topic") { topicPage(it) }
        server.handle("/search/articles") { req ->
            val words = words(req.param("q"))
            // A query that is missing, or has no letters or digits left after normalizing, is
            // refused with 400.
            if (words.isEmpty()) return@handle error(400, "MissingParameter")
            val page = req.param("pg")?.toIntOrNull() ?: 1
            // Every query word must appear as a substring somewhere in the normalized title,
            // head_content and main_content: "Élection municipale" matches a body holding
            // "élections" and "municipales".
            val found = articles.filter { a ->
                val text = normalize(listOf("title", "head_content", "main_content").joinToString(" ") { a.str(it).orEmpty() })
                words.all { it in text }
            }.sortedByDescending { it.str("creation_date") }
            // Pages hold SEARCH_PAGE results each, so pg 3 returns results 21 to 30.
            ok(obj("articles" to JsonArray(found.drop((page - 1) * SEARCH_PAGE).take(SEARCH_PAGE))))
        }
        server.handle("/search/topics") { searchTopics(it) }
        server.handle("/comments/list") { req ->
            val id = req.param("articleid")
            if (articles.none { it.str("article_id") == id }) return@handle error(404, "UnknownArticle")
            // The list is copied under the lock so a concurrent post cannot change it while it is
            // serialized; a known article without comments gives an empty array.
            ok(obj("comments" to synchronized(comments) { JsonArray(comments[id].orEmpty().toList()) }))
        }
        server.handle("/comments/post") { postComment(it) }
        server.handle("/comments/report") { req ->
            val id = req.param("comment_id")
            val motivation = req.param("motivation_txt")
            // Checks run in order: a missing token gives 401 before missing fields give 400, then
            // an unknown comment gives 404. The search covers replies too, and the report is
            // stored with the token.
            if (req.param("user_token").isNullOrBlank()) return@handle error(401, "AccessUnauthorized", JsonPrimitive(""))
            if (id == null || motivation.isNullOrBlank()) return@handle error(400, "MissingParameter", JsonPrimitive(""))
            synchronized(comments) {
                if (comments.values.none { findComment(it, id) != null }) return@handle error(404, "UnknownComment", JsonPrimitive(""))
                reports += Triple(id, motivation, req.param("user_token"))
            }
            ok(JsonPrimitive("Comment $id reported"))
        }
        server.handle("/weather/read") { req ->
            val days = cities["weather"]?.jsonObject?.get(req.param("insee_code"))?.jsonArray
                ?: return@handle error(404, "NotFound")
            val slots = req.param("timeslots")?.toIntOrNull() ?: 3
            ok(obj("days" to JsonArray(days.map { JsonArray(it.jsonArray.take(slots)) })))
        }
        server.handle("/p/avisdeces") { req ->
            val notices = req.param("locality")?.let { cities["obituaries"]?.jsonObject?.get(it) }
            ok(notices ?: obj("localityUrl" to JsonNull, "avisList" to JsonArray(emptyList())))
        }
    }

    private fun readArticle(req: Request): Reply {
        val id = req.param("articleid") ?: return error(400, "MissingParameter")
        val article = articles.find { it.str("article_id") == id } ?: return error(404, "UnknownArticle")
        // Each successful read adds one to the article's count, which changes the order
        // /articles/mostread returns.
        synchronized(reads) { reads[id] = (reads[id] ?: 0) + 1 }
        return ok(obj("article" to article))
    }

    /** A topic page: the topic and each added topic with their articles for page pg, menu, events. */
    private fun topicPage(req: Request): Reply {
        val path = req.param("topicpath") ?: return error(400, "MissingParameter")
        val page = req.param("pg")?.toIntOrNull() ?: 1
        val limit = req.param("limit")?.toIntOrNull() ?: 20
        // An unknown main topic gives 404 with an empty topics list, while unknown added topics
        // are simply left out.
        val main = topic(path, page, limit) ?: return error(404, "UnknownTopic", obj("topics" to JsonArray(emptyList())))
        // Repeated addtopic[] values and the main path itself are dropped, so each topic appears
        // once with the main topic first. Every topic is paged with the same pg and limit.
        val added = req.values("addtopic[]").distinct().filter { it != path }.mapNotNull { topic(it, page, limit) }
        // withmenu names a menu in topics.json and insee picks that city's events; if either is
        // missing or unknown, the result is an empty array.
        val menu = req.param("withmenu")?.let { topicData["menus"]?.jsonObject?.get(it) } ?: JsonArray(emptyList())
        val events = req.param("insee")?.let { topicData["events"]?.jsonObject?.get(it) } ?: JsonArray(emptyList())
        return ok(obj("topics" to JsonArray(listOf(main) + added), "menu" to menu, "events" to events))
    }

    /** A topic with its articles; "X|sports" is the sports articles of topic X. */
    private fun topic(path: String, page: Int, limit: Int): JsonObject? {
        // The path itself must be listed in topics.json, compound paths such as "X|sports"
        // included; otherwise the result is null.
        val meta = topics.find { it.str("path") == path } ?: return null
        // Each part of a compound path must match, so "X|sports" keeps only articles tagged under
        // both X and sports.
        val parts = path.split('|')
        // The home page (#HOME) is the latest articles of every topic.
        val list = articles.filter { a -> path == "#HOME" || parts.all { inTopic(a, it) } }.sortedByDescending { it.str("creation_date") }
        // The page of articles is added to the topic's own fields and replaces any "articles" key
        // they already had.
        return JsonObject(meta + ("articles" to JsonArray(list.drop((page - 1) * limit).take(limit))))
    }

    /**
     * Matches a topic or any subtopic below it: the path "sport" matches "sport" and "sport/foot"
     * but not "sports".
     */
    private fun inTopic(article: JsonObject, path: String) =
        article["topics"]?.jsonArray.orEmpty().any {
            val p = it.jsonObject.str("path").orEmpty()
            p == path || p.startsWith("$path/")
        }

    private fun searchTopics(req: Request): Reply {
        val words = words(req.param("q"))
        // Unlike /search/articles, a missing query here is reported inside a 200 reply, under
        // error.
        if (words.isEmpty()) return ok(obj("error" to JsonPrimitive("MissingParameter")))
        // Each word only has to be found in one of the given texts, so a locality can match by its
        // text or by its INSEE code.
        fun matches(vararg texts: String?) = words.all { w -> texts.any { normalize(it.orEmpty()).contains(w) } }
        // Only simple paths that are not of type city count as themas. Each is reshaped into id,
        // text and uri, with uri null when the topic has no url.
        val themas = topics.filter { "|" !in it.str("path").orEmpty() && it.str("type") != "city" && matches(it.str("name")) }
            .map { obj("id" to it["path"]!!, "text" to it["name"]!!, "uri" to (it["url"] ?: JsonNull)) }
        val localities = topicData.getValue("localities").jsonArray.map { it.jsonObject }
            .filter { matches(it.str("text"), it.str("insee")) }
        val keywords = topicData.getValue("keywords").jsonArray.map { it.jsonObject }.filter { matches(it.str("text")) }
        return ok(buildJsonObject {
            put("error", JsonNull)
            put("results", obj("localities" to JsonArray(localities), "themas" to JsonArray(themas), "keywords" to JsonArray(keywords)))
        })
    }

    private fun postComment(req: Request): Reply {
        val token = req.param("user_token")
        // Checks run in order: token (401), known article (404), non-blank text (400), then
        // comments open (403). Each error repeats its name in comment_status.
        if (token.isNullOrBlank()) return error(401, "AccessUnauthorized", obj("comment_status" to JsonPrimitive("AccessUnauthorized")))
        val id = req.param("articleid")
        val text = req.param("text")
        val article = articles.find { it.str("article_id") == id }
            ?: return error(404, "UnknownArticle", obj("comment_status" to JsonPrimitive("UnknownArticle")))
        if (text.isNullOrBlank()) return error(400, "MissingParameter", obj("comment_status" to JsonPrimitive("MissingParameter")))
        // Only a comments_status of 0 closes comments; a missing or different value leaves them
        // open.
        if (article["comments_status"]?.jsonPrimitive?.intOrNull == 0)
            return error(403, "CommentsClosed", obj("comment_status" to JsonPrimitive("CommentsClosed")))
        synchronized(comments) {
            val list = comments.getOrPut(id!!) { mutableListOf() }
            val parentId = req.param("parentcommentid")
            // The counter is bumped under the comments lock, so two posts made at once never get
            // the same value.
            val commentId = "c${++commentCount}"
            // The pseudo comes from pseudoOf for the token, or "Lecteur" when it gives null; the
            // deposit date is the current instant in ISO-8601.
            val comment = obj(
                "comment_id" to JsonPrimitive(commentId),
                "pseudo" to JsonPrimitive(pseudoOf(token) ?: "Lecteur"),
                "text" to JsonPrimitive(text),
                "deposit_date" to JsonPrimitive(java.time.Instant.now().toString()),
                "children" to JsonArray(emptyList())
            )
            if (parentId.isNullOrBlank()) {
                list += comment
            } else {
                // Only the article's top-level comments are searched for the parent, so giving a
                // reply's id as parentcommentid gives UnknownComment.
                val index = list.indexOfFirst { it.str("comment_id") == parentId }
                // Takes back the counter bumped above, so the failed post uses up no id.
                if (index < 0) { commentCount--; return error(404, "UnknownComment", obj("comment_status" to JsonPrimitive("UnknownComment"))) }
                val parent = list[index]
                // JsonObject is immutable, so the parent is rebuilt with the reply appended and
                // put back at the same index.
                list[index] = JsonObject(parent + ("children" to JsonArray(parent["children"]?.jsonArray.orEmpty() + comment)))
            }
            // The new id goes both into the data and into the envelope's message.
            return ok(obj("comment_id" to JsonPrimitive(commentId), "comment_status" to JsonPrimitive("published")), commentId)
        }
    }

    /**
     * Searches depth first through replies and returns the first comment with this id at any
     * depth, or null.
     */
    private fun findComment(list: List<JsonElement>, id: String): JsonObject? = list.firstNotNullOfOrNull {
        val c = it.jsonObject
        if (c.str("comment_id") == id) c else findComment(c["children"]?.jsonArray.orEmpty(), id)
    }

    /**
     * Counts each comment and all its replies recursively: [a{children:[b]}, c] gives 3.
     */
    private fun countComments(list: List<JsonElement>): Int =
        list.sumOf { 1 + countComments(it.jsonObject["children"]?.jsonArray.orEmpty()) }

    /**
     * Returns the text of a primitive value, or null when the key is missing, holds JSON null, or
     * is not a primitive.
     */
    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun obj(vararg entries: Pair<String, JsonElement>) = JsonObject(mapOf(*entries))

    /**
     * Splits accented letters, drops the combining marks and lowercases, so "Hôpital" becomes
     * "hopital" for accent-blind matching.
     */
    private fun normalize(text: String) =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase()

    /**
     * Splits on runs of non-word characters: "Saint-Étienne, centre" gives saint, etienne and
     * centre, and null gives no words.
     */
    private fun words(query: String?) = normalize(query.orEmpty()).split(Regex("\\W+")).filter { it.isNotBlank() }

    companion object {
        /**
         * Results per page of /search/articles.
         */
        const val SEARCH_PAGE = 10
    }
}
