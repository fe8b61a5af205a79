package veldaren;

/**
 * Slider that knows the value it starts from when nothing was saved; -1 when it has none.
 */
public class JSlider extends javax.swing.JSlider {

    private int defaultValue = -1;

    /**
     * Keeps -1: this slider has no default value.
     */
    public JSlider() {
    }

    public JSlider(int min, int max, int value) {
        super(min, max, value);
        // The start value doubles as the default.
        this.defaultValue = value;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }
}
