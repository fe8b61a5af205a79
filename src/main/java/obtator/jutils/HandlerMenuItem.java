package obtator.jutils;

/**
 * A menu item whose handler is the public method of that name on the listener's target.
 */
public interface HandlerMenuItem {
    /** The handler method's name; by default the command key. */
    default String getHandlerName() {
        return getCommandKey();
    }

    default String getCommandKey() {
        // This is null unless overridden, so the default handler name is null too.
        return null;
    }
}
