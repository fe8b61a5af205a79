/*
 * A simple group allocation panel: one combo of simple groups from the FA data, plus a group
 * button. applyParams stores the data, params and callback, registers a change listener, fills the
 * combo and restores a saved group key. apply writes the chosen combo item back as the group key,
 * and release removes the listener. Unlike GroupPanel it has no method or percentage, and it
 * stores the item as a key rather than as a group name.
 */
package jfa.ui;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import jalrotor.def.AbstractAccountPanel;

import jfa.FAController.FAData;
import jfa.allocations.AllocationParams;

import jutils.StringUtils;

import trader.portfolio.Connection;
import trader.common.TraderException;
import trader.common.tag.ActionTags;
import trader.order.entry.OrderEntryConstants;

final class SimpleGroupPanel extends AbstractAccountPanel implements InverseFormat {
    private final JComboBox groupCombo = new JComboBox<>();
    private final JButton groupButton = ActionTags.GROUP_BUTTON.createButton();
    /**
     * Registered with the FA data in applyParams. release uses the data stored there, so it must
     * come after applyParams.
     */
    private final Connection changeListener = new GroupChangeListener(this);
    private FAData data;
    private BulkQuery callback;
    private AllocationParams params;

    SimpleGroupPanel(ButtonGroup group, AllocationComponents allocationComponents) {
        super(ActionTags.SIMPLE_GROUP_TAG, group, allocationComponents);
    }

    @Override
    public void buildComponents() {
        addComponent(ActionTags.SIMPLE_GROUP_TITLE.createLabel());
        addComponent(this.groupCombo);
        addComponent(this.groupButton);
        addComponent(new JLabel());
    }

    @Override
    public void addListeners() {
        this.groupButton.addActionListener(new SimpleGroupButtonListener(this));
        this.groupCombo.addActionListener(new SimpleGroupComboListener(this));
    }

    /**
     * The none entry means no group, and apply leaves the params untouched while it is chosen.
     */
    @Override
    public void setDefaultValue() {
        this.groupCombo.setSelectedItem(OrderEntryConstants.NONE_LABEL);
    }

    @Override
    public void applyParams(FAData fAData, AllocationParams allocationParams, BulkQuery bulkQuery, boolean selectable) {
        this.data = fAData;
        this.params = allocationParams;
        this.callback = bulkQuery;
        this.data.addSimpleGroupListener(this.changeListener);
        this.data.fillSimpleGroupCombo(this.groupCombo);
        // A saved group key both selects the panel's radio button and becomes the combo's
        // selection, so the panel reopens on the group it last stored.
        boolean isNotEmpty = StringUtils.isNotEmpty(this.params.getGroupKey());
        if (UiFlags.flowMode == 0) {
            if (isNotEmpty) {
                setSelectedState(true);
                this.groupCombo.setSelectedItem(this.params.getGroupKey());
            }
            // With selectable false the combo is disabled, so the restored choice can be seen but
            // not changed.
            isNotEmpty = selectable;
        }
        if (!isNotEmpty) {
            this.groupCombo.setEnabled(false);
        }
    }

    /**
     * With flowMode 0 the result is always true. The params change only when the panel is active
     * and a group other than the none entry is chosen; they are then reset and given the combo
     * item as the group key.
     */
    @Override
    public boolean apply() throws TraderException {
        int flowMode = UiFlags.flowMode;
        String groupName = (String) this.groupCombo.getSelectedItem();
        boolean zIsActive = isActive();
        if (flowMode == 0) {
            if (zIsActive) {
                zIsActive = StringUtils.equals(groupName, OrderEntryConstants.NONE_LABEL);
                if (flowMode != 0) {
                    return zIsActive;
                }
                if (!zIsActive) {
                    this.params.reset();
                    this.params.setGroupKey(groupName);
                }
            }
            zIsActive = true;
        }
        return zIsActive;
    }

    @Override
    public void release() {
        this.data.removeSimpleGroupListener(this.changeListener);
    }

    // Hooks used by the listener classes of this package.
    static JComboBox groupComboOf(SimpleGroupPanel panel) {
        return panel.groupCombo;
    }

    static FAData dataOf(SimpleGroupPanel panel) {
        return panel.data;
    }

    static BulkQuery callbackOf(SimpleGroupPanel panel) {
        return panel.callback;
    }

    static void fireSelected(SimpleGroupPanel panel) {
        panel.notifySelected();
    }
}
