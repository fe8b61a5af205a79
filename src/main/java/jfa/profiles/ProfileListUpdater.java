package jfa.profiles;

import jfa.FAController;

import trader.portfolio.Connection;

import obtator.trader.common.ConditionComponent;

/**
 * Keeps the panel's connection attached to the allocation data while the panel shows it; destroying
 * it detaches the connection again.
 */
class ProfileListUpdater implements ConditionComponent {
    private final AllocationListPanel panel;
    private final FAController.FAData allocData;
    private final Connection conn;

    ProfileListUpdater(AllocationListPanel panel, FAController.FAData allocData, Connection conn) {
        this.panel = panel;
        this.allocData = allocData;
        this.conn = conn;
    }

    /**
     * Detaches the same data and connection the updater was built with.
     */
    public void destroy() {
        panel.detach(allocData, conn);
    }
}
