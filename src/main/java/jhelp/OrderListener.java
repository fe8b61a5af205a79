package jhelp;

/**
 * Shows the help of a registered component when the component asks for it.
 */
public class OrderListener {
    final HelpManager manager;

    /**
     * Package-private, so only classes in jhelp can make one.
     */
    OrderListener(HelpManager manager) {
        this.manager = manager;
    }

    /** Called by the component with itself as the source. */
    public void helpRequested(Object source) {
        this.manager.showObjectHelp(source);
    }
}
