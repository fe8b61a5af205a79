package feature.configure;

import java.awt.Component;

/**
 * Thrown when a configuration panel holds a value that cannot be applied. It names the node
 * (or, for some panels, only a title or id) and the component holding the value, so the dialog
 * can select the node, focus the component and show the message.
 */
public class ConfigValidationException extends RuntimeException {
    /**
     * Unchecked, so apply methods need not declare it; throws clauses only document it.
     */
    private static final long serialVersionUID = 1L;

    private final Object source;
    private final Component component;
    private final boolean display;

    /**
     * The message is shown unless the four-argument form turns display off.
     */
    public ConfigValidationException(Object source, Component component, String message) {
        this(source, component, message, true);
    }

    public ConfigValidationException(Object source, Component component, String message, boolean display) {
        super(message);
        this.source = source;
        this.component = component;
        this.display = display;
    }

    /** The configuration node that failed; null when only a title or id was given. */
    public ConfigContext getNode() {
        // A source that is not a context, such as a title or id, gives null.
        return source instanceof ConfigContext ? (ConfigContext) source : null;
    }

    public Object getSource() {
        return source;
    }

    public Component getComponent() {
        return component;
    }

    /** False when the user already answered, so no message is shown. */
    public boolean shouldDisplay() {
        return display;
    }
}
