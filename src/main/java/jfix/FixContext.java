package jfix;

/**
 * The context an order is confirmed in: the window and selection it came from.
 */
public interface FixContext {

    /** The context of an order confirmed outside any window: the session's. */
    FixContext DEFAULT = new FixContext() {
    };

    /** The session the order is confirmed in. */
    default jclient.AppContext getSession() {
        // Every context returns the one application session unless it overrides this; DEFAULT
        // overrides nothing.
        return jclient.AppContext.getInstance();
    }
}
