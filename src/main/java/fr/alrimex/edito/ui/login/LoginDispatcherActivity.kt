/*
 * A login entry screen that other screens open only through the companion factory methods, each of
 * which writes its own mix of extras into the Intent. The activity reads those extras back through
 * lazy properties, so each one is read from the launching Intent on first access and then kept.
 * onCreate only inflates the view binding and sets it as the content view.
 */
package fr.alrimex.edito.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.binding.LoginDispatcherActivityBinding
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity

class LoginDispatcherActivity : BaseActivity() {

    /**
     * Each key is prefixed with the class name so it does not collide with other extras carried in
     * the same Intent.
     */
    companion object {
        private const val EXTRA_BOOKMARK_ARTSUM =
            "LoginDispatcherActivity.EXTRA_BOOKMARK_ARTSUM"

        private const val EXTRA_BOOKMARK_ARTENT =
            "LoginDispatcherActivity.EXTRA_BOOKMARK_ARTENT"

        private const val EXTRA_FORCE_CODE_NL =
            "LoginDispatcherActivity.EXTRA_FORCE_CODE_NL"

        private const val EXTRA_LOGIN_EMAIL =
            "LoginDispatcherActivity.EXTRA_LOGIN_EMAIL"

        private const val EXTRA_BLOCKING = "LoginDispatcherActivity.EXTRA_BLOCKING"

        private const val EXTRA_CAN_SKIP = "LoginDispatcherActivity.EXTRA_CAN_SKIP"

        private const val EXTRA_ORIGIN = "LoginDispatcherActivity.EXTRA_ORIGIN"


        fun createIntentWithOrigin(
            context: Context,
            origin: String,
            isBlocking: Boolean,
            isCanSkip: Boolean
        ): Intent =
            Intent(context, LoginDispatcherActivity::class.java)
                .putExtra(EXTRA_BLOCKING, isBlocking)
                .putExtra(EXTRA_CAN_SKIP, isCanSkip)
                .putExtra(EXTRA_ORIGIN, origin)

        /**
         * The entity is read back with getSerializableExtra and a safe cast, so it must travel as
         * a Serializable. Otherwise bookmarkSummary comes back null.
         */
        fun createBookmarkSummaryIntent(
            context: Context,
            articleSummaryEntity: ArticleSummaryEntity,
        ): Intent = Intent(context, LoginDispatcherActivity::class.java)
            .putExtra(EXTRA_BOOKMARK_ARTSUM, articleSummaryEntity)
            .putExtra(EXTRA_BLOCKING, true)

        /**
         * Every bookmark and forced-code intent sets EXTRA_BLOCKING to true and leaves
         * EXTRA_CAN_SKIP unset, which makes isCanSkip read false.
         */
        fun createBookmarkArticleIntent(
            context: Context,
            articleEntity: ArticleEntity.RelatedArticle,
        ): Intent = Intent(context, LoginDispatcherActivity::class.java)
            .putExtra(EXTRA_BOOKMARK_ARTENT, articleEntity)
            .putExtra(EXTRA_BLOCKING, true)

        fun createForceCodeNlIntent(
            context: Context,
            codeNL: String
        ): Intent = Intent(context, LoginDispatcherActivity::class.java)
            .putExtra(EXTRA_FORCE_CODE_NL, codeNL)
            .putExtra(EXTRA_BLOCKING, true)

        /**
         * Sets no blocking flag, so isBlocking falls back to its false default.
         */
        fun createLoginEmailIntent(
            context: Context,
        ): Intent = Intent(context, LoginDispatcherActivity::class.java)
            .putExtra(EXTRA_LOGIN_EMAIL, true)

        /**
         * With the defaults, both flags are false and no origin is set, so origin reads null.
         */
        fun createIntent(
            context: Context,
            isBlocking: Boolean = false,
            isCanSkip: Boolean = false
        ): Intent = Intent(context, LoginDispatcherActivity::class.java)
            .putExtra(EXTRA_BLOCKING, isBlocking)
            .putExtra(EXTRA_CAN_SKIP, isCanSkip)

    }

    /**
     * Lazy holds the first value it reads. If the Intent is later replaced with setIntent, this
     * flag and the other lazy properties keep their old values.
     */
    val isBlocking: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_BLOCKING, false)
    }

    val isCanSkip: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_CAN_SKIP, false)
    }

    val isLoginEmail: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_LOGIN_EMAIL, false)
    }

    /**
     * The safe cast returns null both when the extra is missing and when it holds a different
     * type.
     */
    val bookmarkSummary: ArticleSummaryEntity? by lazy {
        intent.getSerializableExtra(EXTRA_BOOKMARK_ARTSUM) as? ArticleSummaryEntity
    }

    val bookmarkArticle: ArticleEntity.RelatedArticle? by lazy {
        intent.getSerializableExtra(EXTRA_BOOKMARK_ARTENT) as? ArticleEntity.RelatedArticle
    }

    val origin: String? by lazy {
        intent.getStringExtra(EXTRA_ORIGIN)
    }

    val forceCodeNl: String? by lazy {
        intent.getStringExtra(EXTRA_FORCE_CODE_NL)
    }

    /**
     * Set in onCreate. Reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoginDispatcherActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginDispatcherActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

}
