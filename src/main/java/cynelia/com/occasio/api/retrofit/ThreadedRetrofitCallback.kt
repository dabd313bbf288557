/*
 * Parses Retrofit responses on a shared background pool and delivers the results on the main
 * thread. Retrofit calls onResponse or onFailure. onResponse sends the whole response to the pool,
 * where the matching onAsync method turns the body or error body into a result. A Handler on the
 * main looper then posts that result to the matching onThreaded method. Exceptions thrown while
 * parsing, and transport failures, both end in onThreadedFailure.
 */
package cynelia.com.occasio.api.retrofit

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executors

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reads a response off the main thread with the onAsync methods, then hands their result to the
 * onThreaded methods on the main thread. A throw while reading goes to onThreadedFailure.
 */
abstract class ThreadedRetrofitCallback<T, S, E> : Callback<T> {
    protected abstract fun onAsyncResponseSuccessful(response: T): S
    protected abstract fun onAsyncResponseUnsuccessful(code: Int, response: ResponseBody): E
    protected abstract fun onThreadedResponseSuccessful(response: S)
    protected abstract fun onThreadedResponseUnsuccessful(response: E)
    protected abstract fun onThreadedFailure(call: Call<T>, throwable: Throwable)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // The body is read inside this task, so the thread that Retrofit calls back on does no
        // parsing.
        reader.execute {
            try {
                if (response.isSuccessful) {
                    @Suppress("UNCHECKED_CAST")
                    val result = onAsyncResponseSuccessful(response.body() as T)
                    onMainThread { onThreadedResponseSuccessful(result) }
                } else {
                    // If an unsuccessful response had no error body, the !! would throw, and the
                    // catch below would report it as a failure.
                    val error = onAsyncResponseUnsuccessful(response.code(), response.errorBody()!!)
                    onMainThread { onThreadedResponseUnsuccessful(error) }
                }
            } catch (e: Exception) {
                onMainThread { onThreadedFailure(call, e) }
            }
        }
    }

    override fun onFailure(call: Call<T>, throwable: Throwable) = onMainThread { onThreadedFailure(call, throwable) }

    private fun onMainThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private companion object {
        /**
         * One pool serves every instance; its idle threads are reused.
         */
        val reader = Executors.newCachedThreadPool()
    }
}
