package trader.common;

import java.awt.Component;
import java.awt.event.HierarchyListener;

import obtator.trader.common.traverse.ComponentVisitor;

/** Resets each visited component, then adds the hierarchy listener to it. */
class IswBookKind implements ComponentVisitor {
    private final OptionChainKind resetCallback;
    private final HierarchyListener listener;

    IswBookKind(OptionChainKind resetCallback, HierarchyListener listener) {
        this.resetCallback = resetCallback;
        this.listener = listener;
    }

    public void onVisit(Component comp) {
        // The reset runs first, so a reset that drops earlier listeners, as OptTraderKind does,
        // keeps them from doubling.
        resetCallback.reset(comp);
        comp.addHierarchyListener(listener);
    }

    public void onLeave(Component comp) {
    }
}
