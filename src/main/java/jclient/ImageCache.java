package jclient;

/**
 * The images the application has loaded, by name; cleared when the look of the windows changes so
 * they are loaded again for it.
 */
public class ImageCache {

    /**
     * Guarded by this object's lock; get returns null for a name with no image, and put replaces
     * an existing one.
     */
    private final java.util.Map<String, java.awt.Image> images = new java.util.HashMap<String, java.awt.Image>();

    public synchronized java.awt.Image get(String name) {
        return images.get(name);
    }

    public synchronized void put(String name, java.awt.Image image) {
        images.put(name, image);
    }

    public synchronized void clear() {
        images.clear();
    }
}
