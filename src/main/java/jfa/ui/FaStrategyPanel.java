/*
 * A strategy choice panel: a default-account combo filled from the FA data's strategies, which
 * also listens for strategy changes. applyParams must run first, since it stores the data that
 * populateCombo and release use. Each applyParams call registers the listener, and release removes
 * it.
 */
package jfa.ui;

import javax.swing.ButtonGroup;

import jalrotor.def.DefaultAccountComboPanel;

import jfa.FAController.FAData;
import jfa.allocations.AllocationParams;

import trader.portfolio.Connection;

public final class FaStrategyPanel extends DefaultAccountComboPanel implements InverseFormat {
    private final Connection changeListener = new FaStrategyChangeListener(this);
    private FAData data;

    public FaStrategyPanel(ButtonGroup group, AllocationComponents allocationComponents) {
        super(group, allocationComponents);
    }

    @Override
    protected void populateCombo() {
        this.data.fillStrategyCombo(getComboBox());
    }

    @Override
    public void applyParams(FAData fAData, AllocationParams allocationParams, BulkQuery bulkQuery, boolean isProfileCopy) {
        this.data = fAData;
        this.data.addStrategyListener(this.changeListener);
        // With flowMode 0, the panel's radio button is selected when its model allows a default,
        // and then the account is loaded from the params.
        if (UiFlags.flowMode == 0) {
            if (getModel().isDefaultSelectable()) {
                setSelectedState(true);
            }
            super.loadAccount(allocationParams, isProfileCopy);
        }
    }

    @Override
    public void release() {
        this.data.removeStrategyListener(this.changeListener);
    }
}
