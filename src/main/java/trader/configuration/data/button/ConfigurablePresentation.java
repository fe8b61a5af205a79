package trader.configuration.data.button;

import java.awt.Color;

/**
 * How a configurable button looks: its colours and its text.
 */
public class ConfigurablePresentation {

    private Color background;
    private Color foreground;
    private String text;
    /**
     * False unless set, since no constructor takes it.
     */
    private boolean bindingEnabled;

    /** A button with no text yet, in the default colours. */
    public ConfigurablePresentation() {
        this(null, null, null);
    }

    /** A button with the given text in the default colours. */
    public ConfigurablePresentation(String text) {
        this(null, null, text);
    }

    /**
     * Any argument may be null. Null colours keep the look and feel's own, and a null text shows
     * as empty through getLabel.
     */
    public ConfigurablePresentation(Color background, Color foreground, String text) {
        this.background = background;
        this.foreground = foreground;
        this.text = text;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    /** Same as setBackground: the button's colour is its background. */
    public void setColor(Color color) {
        setBackground(color);
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    /** True when a background colour was chosen; otherwise the look and feel's is used. */
    public boolean hasCustomBackground() {
        return background != null;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLabel() {
        // Never null, unlike getText: a missing text shows as empty.
        return text == null ? "" : text;
    }

    /** True when the button may be bound to a field (an entry field that sets its value). */
    public boolean isBindingEnabled() {
        return bindingEnabled;
    }

    public void setBindingEnabled(boolean bindingEnabled) {
        this.bindingEnabled = bindingEnabled;
    }
}
