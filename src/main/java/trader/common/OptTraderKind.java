package trader.common;

import java.awt.Component;
import java.awt.event.HierarchyListener;

/** Removes the layout listeners installed earlier, so that installing again adds no duplicate. */
class OptTraderKind implements OptionChainKind {
    @Override
    public void reset(Component component) {
        // getHierarchyListeners returns an array, so removing inside the loop is allowed.
        // Subclasses such as NetPriceKind are removed too.
        for (HierarchyListener listener : component.getHierarchyListeners()) {
            if (listener instanceof LevelIIKind) {
                component.removeHierarchyListener(listener);
            }
        }
    }
}
