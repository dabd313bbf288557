/*
 * Wraps an image description built from the string form of a raw value, such as a URL.
 */
package cynelia.com.occasio.io.types.data.individual.image;

import cynelia.com.occasio.io.types.Type;
import cynelia.com.occasio.io.types.data.individual.image.description.ImageDescription;
import cynelia.com.occasio.update_notifications.IUpdatables;

/**
 * An image given by its URL.
 */
public class ImageDataType implements Type.Data {
    public static final Creator<ImageDataType> CREATOR = new Creator<ImageDataType>() {
        @Override
        public ImageDataType create(Object raw) {
            return new ImageDataType(new ImageDescription(String.valueOf(raw)));
        }
    };

    private final ImageDescription mDescription;

    public ImageDataType(ImageDescription description) {
        mDescription = description;
    }

    /**
     * The updates argument is not used, so every call returns the same description made at
     * creation, whatever update is in progress.
     */
    public ImageDescription d(IUpdatables updates) {
        return mDescription;
    }
}
