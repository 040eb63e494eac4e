package app.image;

/** Why an image load failed. */
public class ImageLoadError {
    /**
     * The failure text, kept exactly as the constructor got it, null included.
     */
    public final String message;

    public ImageLoadError(String message) {
        this.message = message;
    }
}
