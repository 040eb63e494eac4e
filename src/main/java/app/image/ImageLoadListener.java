package app.image;

import android.graphics.Bitmap;

/** Told the outcome of an image load. */
public interface ImageLoadListener {
    /**
     * Gets the bitmap of a load that succeeded.
     */
    void onLoadSuccess(Bitmap bitmap);

    /**
     * Gets the reason of a load that failed.
     */
    void onFailed(ImageLoadError error);
}
