// Stand-in for the news API: the user endpoints (/users/*: create, login, read, update, delete,
// logout, password, social, canalplus). Users are held in memory, seeded from
// stubs/server/data/users.json; passwords are kept as salted SHA-256 hashes, sessions as tokens.
package stubs.server

import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stubs.server.NewsServer.Companion.error
import stubs.server.NewsServer.Companion.ok

class UserApi(private val server: NewsServer) {

    /**
     * Holds public user fields plus the password salt and hash. Salt and hash stay null for
     * accounts made through a provider, so those accounts cannot log in by password.
     */
    private class Account(var fields: JsonObject, var salt: String?, var hash: String?)

    /**
     * users.json is read once, and its users, identities, registration_newsletters and new_user
     * entries are all required.
     */
    private val data = Json.parseToJsonElement(File(server.dataDir, "users.json").readText()).jsonObject

    /** user_id -> account; the JSON fields are those of the API's user, without token or password. */
    private val accounts = LinkedHashMap<String, Account>()

    /** user_token -> user_id, one entry per open session. */
    private val sessions = HashMap<String, String>()

    /** What each provider answers for a token it issued (provider -> token -> {email, names}). */
    private val identities = data.getValue("identities").jsonObject

    /** Opt-ins given to a new account that accepts the newsletter when registering. */
    private val registrationNewsletters = data.getValue("registration_newsletters").jsonArray

    /**
     * Holds the highest numeric seeded user id, with non-numeric ids counting as 0: seeded ids 1
     * and 7 make the next new account 8.
     */
    private var lastId = 0

    init {
        data.getValue("users").jsonArray.forEach { element ->
            val user = element.jsonObject
            val id = user.str("user_id")!!
            // The password fields are removed from the public fields, so they never reach a reply.
            accounts[id] = Account(JsonObject(user - "password_salt" - "password_hash"), user.str("password_salt"), user.str("password_hash"))
            lastId = maxOf(lastId, id.toIntOrNull() ?: 0)
        }
    }

    /** Pseudo of the user behind a session token, null when the token is unknown. */
    fun pseudoOf(token: String): String? = synchronized(this) { sessions[token]?.let { accounts[it]?.fields?.str("pseudo") } }

    fun register() {
        // Each handler locks this UserApi, so accounts, sessions and lastId change one request at
        // a time.
        server.handle("/users/create") { synchronized(this) { create(it) } }
        server.handle("/users/login") { req ->
            synchronized(this) {
                // Email matching ignores case. An unknown email, an account without a hash, or a
                // wrong password all give the same 401.
                val account = accounts.values.find { it.fields.str("email").equals(req.param("email"), true) }
                if (account?.hash == null || hash(account.salt!!, req.param("password").orEmpty()) != account.hash) {
                    error(401, "WrongCredentials", obj("message" to JsonPrimitive("Adresse e-mail ou mot de passe incorrect")))
                } else {
                    logIn(account)
                }
            }
        }
        server.handle("/users/read") { req -> synchronized(this) { withUser(req) { token, account -> ok(obj("user" to userJson(account, token))) } } }
        server.handle("/users/update") { req -> synchronized(this) { withUser(req) { _, account -> update(account, req) } } }
        server.handle("/users/delete") { req ->
            synchronized(this) {
                withUser(req) { _, account ->
                    val id = account.fields.str("user_id")
                    // Deleting an account also ends every session of that user, not only the token
                    // that was used.
                    accounts.remove(id)
                    sessions.values.removeAll { it == id }
                    ok(obj("message" to JsonPrimitive("Votre compte a été supprimé")))
                }
            }
        }
        server.handle("/users/logout") { req ->
            synchronized(this) {
                // Logging out with an unknown token still answers 200, with USER_NOT_LOGGED
                // instead of USER_LOGGED_OUT.
                when (sessions.remove(req.param("user_token").orEmpty())) {
                    null -> ok(obj("code" to JsonPrimitive("USER_NOT_LOGGED"), "message" to JsonPrimitive("Aucune session ouverte")))
                    else -> ok(obj("code" to JsonPrimitive("USER_LOGGED_OUT"), "message" to JsonPrimitive("Vous êtes déconnecté")))
                }
            }
        }
        server.handle("/users/password") { req ->
            synchronized(this) {
                val email = req.param("email")
                // Nothing is sent or changed; the reply only tells whether the email belongs to an
                // account.
                when (accounts.values.find { it.fields.str("email").equals(email, true) }) {
                    null -> error(404, "UnknownUser", obj("message" to JsonPrimitive("Aucun compte ne correspond à cette adresse e-mail")))
                    else -> ok(obj("message" to JsonPrimitive("Un lien pour changer de mot de passe a été envoyé à $email")))
                }
            }
        }
        // The network parameter picks the provider in identities; /users/canalplus runs the same
        // flow with the provider fixed to CANAL_PLUS.
        server.handle("/users/social") { req -> synchronized(this) { logInWith(req.param("network").orEmpty(), req.param("token")) } }
        server.handle("/users/canalplus") { req -> synchronized(this) { logInWith("CANAL_PLUS", req.param("token")) } }
    }

    private fun create(req: Request): Reply {
        val email = req.param("email").orEmpty()
        val password = req.param("password").orEmpty()
        // Refusals here still answer 200, with the message under errors.Erreur1; success returns
        // an empty object and opens no session.
        if (email.isBlank() || password.isBlank()) return ok(errors("L'adresse e-mail et le mot de passe sont obligatoires"))
        if (accounts.values.any { it.fields.str("email").equals(email, true) }) return ok(errors("Un compte existe déjà avec cette adresse e-mail"))
        // Makes 16 random bytes and encodes them as Base64; hash() prefixes this encoded text to
        // the password.
        val salt = Base64.getEncoder().encodeToString(ByteArray(16).also { SecureRandom().nextBytes(it) })
        // Only newsletter=1 gives the registration opt-ins; any other value, or none, leaves the
        // list empty.
        val newsletters = if (req.param("newsletter") == "1") registrationNewsletters else JsonArray(emptyList())
        newAccount(email, emptyMap(), newsletters).apply { this.salt = salt; hash = hash(salt, password) }
        return ok(obj())
    }

    /** A token from a provider logs in the user it names, created at first use. */
    private fun logInWith(provider: String, token: String?): Reply {
        // The token must be one that identities lists for the provider. Its email finds the
        // account case-insensitively; if none exists, a new account is made with the identity's
        // other fields as names.
        val identity = identities[provider]?.jsonObject?.get(token.orEmpty())?.jsonObject
            ?: return error(401, "WrongCredentials", obj("message" to JsonPrimitive("Connexion refusée par $provider")))
        val email = identity.str("email")!!
        val account = accounts.values.find { it.fields.str("email").equals(email, true) }
            ?: newAccount(email, identity - "email", JsonArray(emptyList()))
        return logIn(account)
    }

    private fun newAccount(email: String, names: Map<String, JsonElement>, newsletters: JsonArray): Account {
        val id = (++lastId).toString()
        // Later maps win: the new_user template is overridden by the provider's names, and then by
        // id, email and opt-ins.
        val fields = data.getValue("new_user").jsonObject + names +
            mapOf("user_id" to JsonPrimitive(id), "email" to JsonPrimitive(email), "optin_newsletters" to newsletters)
        return Account(JsonObject(fields), null, null).also { accounts[id] = it }
    }

    private fun logIn(account: Account): Reply {
        // Every login opens a new session, and earlier tokens of the same user stay valid.
        val token = UUID.randomUUID().toString()
        sessions[token] = account.fields.str("user_id")!!
        return ok(obj("user" to userJson(account, token)))
    }

    private fun withUser(req: Request, action: (String, Account) -> Reply): Reply {
        val token = req.param("user_token").orEmpty()
        // A token that is unknown, or whose account was deleted, gives 401.
        val account = sessions[token]?.let { accounts[it] }
            ?: return error(401, "AccessUnauthorized", obj("message" to JsonPrimitive("Session expirée, veuillez vous reconnecter")))
        return action(token, account)
    }

    /** Every field sent replaces the stored one; newsletter opt-ins come one per code (1 on, 0 off). */
    private fun update(account: Account, req: Request): Reply {
        val fields = account.fields.toMutableMap()
        // Values are stored as sent, as strings, so an empty parameter sets a field to an empty
        // string.
        PROFILE_FIELDS.forEach { key -> req.param(key)?.let { fields[key] = JsonPrimitive(it) } }
        // The avatar is stored as an object with the sent value under data and type "S".
        req.param("avatar")?.let { fields["avatar"] = obj("data" to JsonPrimitive(it), "type" to JsonPrimitive("S")) }
        // Opt-ins become a set in their stored order: with [A, B] stored, optin_newsletters[B]=0
        // and optin_newsletters[C]=1 leave [A, C].
        val optins = fields["optin_newsletters"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }.toMutableSet()
        req.params.keys.filter { it.startsWith("optin_newsletters[") }.forEach { key ->
            val code = key.removePrefix("optin_newsletters[").removeSuffix("]")
            // Any value other than 1 removes the code.
            if (req.param(key) == "1") optins += code else optins -= code
        }
        fields["optin_newsletters"] = JsonArray(optins.map { JsonPrimitive(it) })
        // The Account object stays the same, so open sessions see the new fields at once.
        account.fields = JsonObject(fields)
        return ok(obj())
    }

    /**
     * The token is added only to the copy sent back and is never stored in the fields.
     */
    private fun userJson(account: Account, token: String) = JsonObject(account.fields + ("user_token" to JsonPrimitive(token)))

    private fun errors(message: String) = obj("errors" to obj("Erreur1" to JsonPrimitive(message)))

    /**
     * Produces lowercase hex, 64 characters, of SHA-256 over the salt text followed by the
     * password. Login recomputes it with the stored salt and compares the strings.
     */
    private fun hash(salt: String, password: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun obj(vararg entries: Pair<String, JsonElement>) = JsonObject(mapOf(*entries))

    companion object {
        // These are the only profile fields /users/update copies from the request; avatar and
        // opt-ins are handled separately.
        val PROFILE_FIELDS = listOf("pseudo", "title", "first_name", "last_name", "email", "insee_code", "postal_code", "city", "birthday")
    }
}
