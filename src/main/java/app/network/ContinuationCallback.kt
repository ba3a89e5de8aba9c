package app.network

import app.request.RequestData
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * A [Callback] that resumes a [CancellableContinuation] with the call's result.
 * @param requestData The request data.
 * @param continuation For resuming the coroutine.
 */
internal class ContinuationCallback(
    private val requestData: RequestData,
    private val continuation: CancellableContinuation<Response>
) : Callback {
    /**
     * Invoked when the response is received. Resumes the coroutine.
     */
    override fun onResponse(call: Call, response: Response) {
        // A cancelled call never resumes the coroutine with its response.
        if (!call.isCanceled()) {
            continuation.resume(response)
        } else {
            response.close()
        }
    }
    /**
     * Invoked when there is an error. Resumes the coroutine.
     */
    override fun onFailure(call: Call, e: IOException) {
        // A cancelled coroutine takes no failure.
        if (continuation.isCancelled) {
            return
        }
        // Callers receive the mapped exception built with the request data, not the raw
        // IOException.
        val responseException = ExceptionMapper.map(requestData, e)
        continuation.resumeWithException(responseException)
    }
}
