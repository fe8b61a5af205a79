/*
 * A group allocation panel made of a group combo, a method combo and a percentage field.
 * applyParams must run first: it stores the FA data, params and callback, registers the group
 * listener, fills the group combo and restores the last choice from the params. onGroupChanged and
 * onMethod run only through the static hooks, and they switch the method and percentage controls
 * on or off. apply checks the percentage and writes group, method and text back into the same
 * params, and release removes the listener. The notes trace the paths with UiFlags.flowMode 0.
 */
package jfa.ui;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import jalrotor.def.AbstractAccountPanel;

import jfa.FAController.FAData;
import jfa.allocations.AllocationParams;
import jfa.allocations.AllocationUtils;
import jfa.groups.Group;

import veldaren.ComboBoxComponent;

import jutils.StringUtils;

import trader.portfolio.Connection;
import trader.common.TraderException;
import trader.common.tag.ActionTags;
import trader.order.entry.OrderEntryConstants;

final class GroupPanel extends AbstractAccountPanel implements InverseFormat {
    private final JComboBox groupCombo = new JComboBox<>();
    private final JComboBox methodCombo = new ComboBoxComponent();
    private final JButton groupButton = ActionTags.GROUP_BUTTON.createButton();
    private final JLabel groupLabel = ActionTags.GROUP_LABEL.createLabel();
    private final JLabel pctLabel = ActionTags.PCT_LABEL.createLabel();
    /**
     * Enabled and editable only while the panel's radio button is selected and the last caller of
     * setPctControlsEnabled allowed it.
     */
    private final JTextField pctField = new JTextField();
    private FAData data;
    private BulkQuery callback;
    private AllocationParams params;
    /**
     * Registered with the FA data in applyParams and removed in release.
     */
    private final Connection changeListener = new OrderManager(this);

    GroupPanel(ButtonGroup group, AllocationComponents allocationComponents) {
        super(ActionTags.GROUP_PANEL_TAG, group, allocationComponents);
    }

    @Override
    public void buildComponents() {
        addComponent(ActionTags.GROUP_TITLE.createLabel());
        addComponent(this.groupCombo);
        addComponent(this.groupButton);
        addComponent(this.groupLabel);
        addComponent(this.methodCombo);
        addComponent(new JLabel());
        addComponent(this.pctLabel);
        addComponent(this.pctField);
        addComponent(new JLabel());
        // The percentage controls start off until a group or method choice turns them on.
        setPctControlsEnabled(false);
    }

    @Override
    public void addListeners() {
        this.groupButton.addActionListener(new GroupButtonListener(this));
        this.groupCombo.addActionListener(new GroupComboListener(this));
        this.methodCombo.addActionListener(new MethodComboListener(this));
    }

    /**
     * An empty selection does nothing.
     */
    private void onGroupChanged() {
        int flowMode = UiFlags.flowMode;
        String groupName = (String) this.groupCombo.getSelectedItem();
        if (StringUtils.isEmpty(groupName)) {
            return;
        }
        // The method and percentage controls are enabled for any group other than the none entry
        // and disabled for the none entry.
        boolean zEquals = StringUtils.equals(OrderEntryConstants.NONE_LABEL, groupName);
        if (flowMode == 0) {
            zEquals = !zEquals;
        }
        setEnabledState(zEquals);
        boolean equals = StringUtils.equals(groupName, "All");
        // Traced through, every name except the none entry ends in notifySelected. "All" skips the
        // lookup, and so does a name the FA data does not know. A known group first preselects its
        // method in the method combo when that method is non-empty.
        labelD:
        {
            if (flowMode == 0) {
                if (!equals) {
                    equals = StringUtils.equals(groupName, OrderEntryConstants.NONE_LABEL);
                    if (flowMode == 0) {
                        if (!equals) {
                            Group group = this.data.getGroup(groupName);
                            Group groupB = group;
                            if (flowMode == 0) {
                                if (groupB == null) {
                                    equals = StringUtils.equals(groupName, OrderEntryConstants.NONE_LABEL);
                                    break labelD;
                                }
                                groupB = group;
                            }
                            equals = StringUtils.isNotEmpty(groupB.getMethod());
                            if (flowMode == 0) {
                                if (equals) {
                                    this.methodCombo.setSelectedItem(group.getMethod());
                                }
                                equals = StringUtils.equals(groupName, OrderEntryConstants.NONE_LABEL);
                            }
                        } else {
                            equals = StringUtils.equals(groupName, OrderEntryConstants.NONE_LABEL);
                        }
                    }
                } else {
                    equals = StringUtils.equals(groupName, OrderEntryConstants.NONE_LABEL);
                }
            }
        }
        if (!equals) {
            notifySelected();
        }
    }

    @Override
    public void setDefaultValue() {
        this.groupCombo.setSelectedItem(OrderEntryConstants.NONE_LABEL);
    }

    /**
     * Also passes enabled to the percentage controls, so choosing a real group can enable the
     * field before PctChange is picked.
     */
    private void setEnabledState(boolean enabled) {
        this.methodCombo.setEnabled(enabled);
        this.groupLabel.setEnabled(enabled);
        setPctControlsEnabled(enabled);
    }

    /**
     * With flowMode 0, the controls are on only when both the radio button is selected and allowed
     * is true. The field's enabled and editable states always match.
     */
    private void setPctControlsEnabled(boolean allowed) {
        int flowMode = UiFlags.flowMode;
        boolean selected = getRadioButton().isSelected();
        if (flowMode == 0) {
            selected = selected && allowed;
        }
        boolean enabled = selected;
        this.pctField.setEnabled(enabled);
        this.pctField.setEditable(enabled);
        this.pctLabel.setEnabled(enabled);
    }

    /**
     * Only the PctChange method allows a percentage.
     */
    private void onMethod() {
        setPctControlsEnabled(StringUtils.equals("PctChange", (String) this.methodCombo.getSelectedItem()));
    }

    @Override
    public void applyParams(FAData fAData, AllocationParams allocationParams, BulkQuery bulkQuery, boolean selectable) {
        int flowMode = UiFlags.flowMode;
        this.data = fAData;
        this.params = allocationParams;
        this.callback = bulkQuery;
        this.data.addGroupListener(this.changeListener);
        this.data.fillGroupCombo(this.groupCombo);
        AllocationUtils.resetCombo(this.methodCombo, null);
        // The radio button is selected here only when the model does not allow a default and the
        // params hold neither a group key nor a method key. On every path, isNotEmpty ends up as
        // whether the params carry a group name.
        boolean isNotEmpty = getModel().isDefaultSelectable();
        if (flowMode == 0) {
            if (!isNotEmpty) {
                isNotEmpty = StringUtils.isEmpty(this.params.getGroupKey());
                if (flowMode == 0) {
                    if (isNotEmpty) {
                        isNotEmpty = StringUtils.isEmpty(this.params.getMethodKey());
                        if (flowMode == 0) {
                            if (isNotEmpty) {
                                setSelectedState(true);
                            }
                            isNotEmpty = StringUtils.isNotEmpty(this.params.getGroupName());
                        }
                    } else {
                        isNotEmpty = StringUtils.isNotEmpty(this.params.getGroupName());
                    }
                }
            } else {
                isNotEmpty = StringUtils.isNotEmpty(this.params.getGroupName());
            }
        }
        // Group, method and percentage text are restored in that order, each only when the params
        // hold a non-empty value.
        if (flowMode == 0) {
            if (isNotEmpty) {
                this.groupCombo.setSelectedItem(this.params.getGroupName());
            }
            isNotEmpty = StringUtils.isNotEmpty(this.params.getMethodName());
        }
        if (flowMode == 0) {
            if (isNotEmpty) {
                this.methodCombo.setSelectedItem(this.params.getMethodName());
            }
            isNotEmpty = StringUtils.isNotEmpty(this.params.getPctText());
        }
        // The percentage controls are enabled only for PctChange, but the text is filled for any
        // method.
        if (flowMode == 0) {
            if (isNotEmpty) {
                setPctControlsEnabled(StringUtils.equals("PctChange", this.params.getMethodName()));
                this.pctField.setText(this.params.getPctText());
            }
            isNotEmpty = selectable;
        }
        // With selectable false, the group, method and percentage controls are all disabled, so
        // the restored values stay visible but fixed.
        if (!isNotEmpty) {
            this.groupCombo.setEnabled(false);
            this.methodCombo.setEnabled(false);
            setPctControlsEnabled(false);
        }
    }

    /**
     * Returns true whenever flowMode is 0. When the panel is not active, or its group is the none
     * entry, the params are left untouched.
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
                    String methodName = (String) this.methodCombo.getSelectedItem();
                    // The text is trimmed before parsing and before storing, so " 25 " is kept as
                    // "25".
                    String strTrim = this.pctField.getText().trim();
                    if (flowMode == 0) {
                        if (StringUtils.equals("PctChange", methodName)) {
                            // i starts at Integer.MAX_VALUE: "abc" leaves it there, and 2147483647
                            // is above 1000, so FA_Percentage_Interval is thrown against the
                            // field.
                            int i = Integer.MAX_VALUE;
                            try {
                                i = Integer.parseInt(strTrim);
                            } catch (Exception e) {
                                // not a number: rejected by the range check below
                            }
                            int percent = i;
                            // The accepted range is -100 to 1000 inclusive: -100 and 1000 pass,
                            // while -101 and 1001 throw.
                            int bound = -100;
                            if (flowMode == 0) {
                                if (percent < bound) {
                                    throw TraderException.create("FA_Percentage_Interval", this.pctField);
                                }
                                percent = i;
                                bound = 1000;
                            }
                            if (percent > bound) {
                                throw TraderException.create("FA_Percentage_Interval", this.pctField);
                            }
                        }
                        // The params are reset and refilled only after the percentage passes, so a
                        // thrown exception leaves them as they were.
                        this.params.reset();
                        this.params.setGroupName(groupName);
                        this.params.setMethodName(methodName);
                    }
                    // The text is stored for every method, not only PctChange.
                    this.params.setPctText(strTrim);
                }
            }
            zIsActive = true;
        }
        return zIsActive;
    }

    @Override
    public void release() {
        this.data.removeGroupListener(this.changeListener);
    }

    // Hooks used by the listener classes of this package.
    static JComboBox groupComboOf(GroupPanel panel) {
        return panel.groupCombo;
    }

    static FAData dataOf(GroupPanel panel) {
        return panel.data;
    }

    static BulkQuery callbackOf(GroupPanel panel) {
        return panel.callback;
    }

    static void groupChanged(GroupPanel panel) {
        panel.onGroupChanged();
    }

    static void methodChanged(GroupPanel panel) {
        panel.onMethod();
    }
}
