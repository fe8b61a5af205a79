package jclient;

import java.util.Map;

import trader.order.WindowType;

/**
 * Offers a choice among the pages of one window type; subclasses list the entries, which are
 * built once, on first use.
 */
public abstract class PageSelector {

    private final PageRegistry registry;
    private final WindowType windowType;
    private Map entries;

    protected PageSelector(PageRegistry registry, WindowType windowType) {
        this.registry = registry;
        this.windowType = windowType;
    }

    /** The entries to choose from: page to its id. */
    protected abstract Map createEntries();

    public Map getEntries() {
        if (entries == null) {
            entries = createEntries();
        }
        return entries;
    }

    public PageRegistry getRegistry() {
        return registry;
    }

    public WindowType getWindowType() {
        return windowType;
    }
}
