package trader.action;

import java.awt.Component;

/**
 * Thrown when settings can't be saved; it names the component to show the message over.
 */
public class ConfigActionException extends ActionException {

    /**
     * Transient, so the component is dropped when the exception is serialized, and getComponent
     * then gives null.
     */
    private final transient Component component;

    public ConfigActionException(String message, Component component) {
        super(message);
        this.component = component;
    }

    public Component getComponent() {
        return component;
    }
}
