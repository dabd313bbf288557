package cynelia.com.occasio.io.types.data.individual.image.description;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import cynelia.com.occasio.loaders.Request;

/**
 * Where an image is read from. Two descriptions of the same URL are equal.
 */
public class ImageDescription {
    private static final Executor LOADER = Executors.newCachedThreadPool();

    private final String mUrl;

    public ImageDescription(String url) {
        mUrl = url;
    }

    /**
     * Reads and decodes the image (http or file URL) on the executor, or a shared one when it is
     * null. The callback hears of the result on the main thread.
     */
    public void k(Executor executor, final Request.a_2<Bitmap> callback) {
        (executor != null ? executor : LOADER).execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream stream = new URL(mUrl).openStream()) {
                    bitmap = BitmapFactory.decodeStream(stream);
                } catch (IOException e) {
                    // An unreadable image is reported as a failure below.
                }
                callback.deliver(bitmap);
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageDescription && mUrl.equals(((ImageDescription) other).mUrl);
    }

    @Override
    public int hashCode() {
        return mUrl.hashCode();
    }
}
