package cynelia.com.occasio.loaders;

import android.os.Handler;
import android.os.Looper;

public class Request {

    /**
     * Hears of the result of one load on the main thread.
     */
    public abstract static class a_2<T> {
        protected abstract void onSuccess(T result);

        protected abstract void onFailure();

        protected abstract void onCancelled();

        /**
         * Called by the loader from any thread: a null result is a failure.
         */
        public final void deliver(final T result) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (result != null) onSuccess(result);
                    else onFailure();
                }
            });
        }
    }
}
