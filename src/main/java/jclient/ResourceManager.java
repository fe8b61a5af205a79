package jclient;

/**
 * Returned by {@link AppContext#getResourceManager()}: the resources the application keeps
 * loaded, such as its images.
 */
public class ResourceManager {

    /**
     * One image cache, built eagerly and kept for the manager's lifetime.
     */
    private final ImageCache imageCache = new ImageCache();

    public ImageCache getImageCache() {
        return imageCache;
    }
}
