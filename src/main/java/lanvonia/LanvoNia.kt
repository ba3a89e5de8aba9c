/*
 * Adds progress reporting through its companion: outgoing bodies whose request holds an upload
 * listener, and responses whose request holds a download listener, are wrapped so that the
 * listener is called during the transfer.
 */
package lanvonia

import io.ktor.http.content.OutgoingContent

/**
 * A plugin utility for streaming upload or download progress.
 */
public class LanvoNia {

    // Wraps outgoing bodies and incoming responses so that registered listeners receive progress updates.
    private fun setupHandlers(scope: bg.a_2) {
        val progressHook = ch.h_2("ObservableContent")
        scope.l().j(ng.f_2.h.b(), progressHook)
        scope.l().l(progressHook) { body ->
            val listener = b().c().g(uploadKey) ?: return@l
            val channelWithProgress = dg.a_2(body as OutgoingContent, b().g(), listener)
            e(channelWithProgress)
        }

        scope.k().l(og.b_2.h.a()) { response ->
            val listener = response.D().d().attributes.g(downloadKey) ?: return@l
            val responseWithListener = response.withProgressListener(listener)
            e(responseWithListener)
        }
    }

    public companion object : ig.j_2<Unit, LanvoNia> {
        override val key: wg.a_2<LanvoNia> = wg.a_2("LanvoNia")

        /**
         * The configuration block is never invoked; each call returns a new instance.
         */
        override fun b(block: Unit.() -> Unit): LanvoNia {
            return LanvoNia()
        }

        override fun a(plugin: LanvoNia, scope: bg.a_2) {
            plugin.setupHandlers(scope)
        }
    }
}
