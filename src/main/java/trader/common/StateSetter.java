package trader.common;

import java.awt.Component;

import obtator.trader.common.traverse.ComponentVisitor;

/** Enables or disables every component it visits. */
class StateSetter implements ComponentVisitor {
    private final boolean state;

    StateSetter(boolean state) {
        this.state = state;
    }

    /**
     * Each visited component is set on its own; nothing is done on leaving.
     */
    public void onVisit(Component comp) {
        comp.setEnabled(state);
    }

    public void onLeave(Component comp) {
    }
}
