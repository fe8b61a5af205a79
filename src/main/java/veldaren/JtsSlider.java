package veldaren;

/**
 * Slider whose position is saved and restored under a key.
 */
public class JtsSlider extends JSlider {

    private final String key;

    public JtsSlider(String key, int min, int max, int value) {
        super(min, max, value);
        // The key is stored as given, not checked for null or duplicates.
        this.key = key;
    }

    /** Name the position is saved under. */
    public String getKey() {
        return key;
    }
}
