/*
 * Declares attribute keys for suspend listeners taking two Long values, one for upload and one for
 * download, plus an extension that returns a new og.c_2 built from the receiver, its coroutine
 * context and a listener.
 */
package lanvonia

internal val uploadKey: wg.a_2<suspend (Long, Long) -> Unit> =
    wg.a_2<suspend (Long, Long) -> Unit>("UploadProgressListenerAttributeKey")
internal val downloadKey: wg.a_2<suspend (Long, Long) -> Unit> =
    wg.a_2<suspend (Long, Long) -> Unit>("DownloadProgressListenerAttributeKey")

public fun og.c_2.withProgressListener(listener: suspend (Long, Long) -> Unit): og.c_2 {
    return lg.b_2.b(
        this,
        pg.a_2.a(
            this@withProgressListener.b(), this@withProgressListener.coroutineContext, rg.s_2.b(this@withProgressListener), listener
        )
    )
}
