package trader.common;

import java.awt.Component;

/** Prepares a component before the layout listeners are installed on it. */
public interface OptionChainKind {
    /**
     * Called on each visited component before IswBookKind adds its listener.
     */
    void reset(Component component);
}
