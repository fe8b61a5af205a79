package trader.common.factory;

import trader.common.WindowSlots;

/**
 * The factories of the windows that open in numbered slots, one for each kind.
 */
public class WindowFactories {
    /**
     * Field initializers run in this order at construction, and each kind gets a factory of its
     * own.
     */
    private final WindowCollectionFactory tabs = create();
    private final WindowCollectionFactory dynamicColors = create();
    private final WindowCollectionFactory quoteMatrix = create();
    private final WindowCollectionFactory quoteDetails = create();
    private final WindowCollectionFactory permTicket = create();
    private final WindowCollectionFactory activityMonitor = create();
    private final WindowCollectionFactory toolbox = create();
    private final WindowCollectionFactory analystAction = create();

    private static WindowCollectionFactory create() {
        // A new WindowSlots is built on every call, so no two kinds share slots. Each is built
        // with the bounds 0 and Integer.MAX_VALUE.
        return new WindowCollectionFactory(new WindowSlots(0, Integer.MAX_VALUE));
    }

    public WindowCollectionFactory getTabs() {
        return tabs;
    }

    public WindowCollectionFactory getDynamicColors() {
        return dynamicColors;
    }

    public WindowCollectionFactory getQuoteMatrix() {
        return quoteMatrix;
    }

    public WindowCollectionFactory getQuoteDetails() {
        return quoteDetails;
    }

    public WindowCollectionFactory getPermTicket() {
        return permTicket;
    }

    public WindowCollectionFactory getActivityMonitor() {
        return activityMonitor;
    }

    public WindowCollectionFactory getToolbox() {
        return toolbox;
    }

    public WindowCollectionFactory getAnalystAction() {
        return analystAction;
    }
}
