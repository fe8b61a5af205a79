/*
 * One removable row in a list of saved time periods, wrapping a TimePeriodData. It adds a left
 * strut, a label, a right strut, a delete button and glue to a panel. It counts as selected when
 * its data matches the chart's current period and interval, applies that data through its owner
 * when picked, and on delete removes the data from the owner's period list, then resets and
 * repacks the owner.
 */
package com.ib.chart.charting.gui;

import solleza.settings.TimePeriodData;

import java.awt.event.MouseAdapter;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

class PeriodListItem extends ContractSelectionCallback {
    private final TimePeriodData data;
    private final JComponent strutLeft = (JComponent)Box.createHorizontalStrut(16);
    private final JComponent strutRight = (JComponent)Box.createHorizontalStrut(3);
    private final JComponent glue = (JComponent)Box.createHorizontalGlue();

    private final JComponent[] components;
    private final MouseAdapter mouseListener;
    final ChartControl owner;

    @Override
    protected void delete() {
        ChartControl.getPeriodData(this.owner).remove(this.data);
        this.owner.reset();
        this.owner.packOwner();
    }

    @Override
    protected void onSelection() {
        ChartControl.applyPeriodFor(this.owner, this.data);
    }

    @Override
    protected void addTo(JPanel p) {
        p.add(this.strutLeft);
        // While the owner is enabled, the alternate label is shown instead of the name label, even
        // though the components array holds the name label.
        p.add(this.owner.isOwnerEnabled() ? this.getAltLabel() : this.getNameLabel());
        p.add(this.strutRight);
        p.add(this.getDeleteButton());
        p.add(this.glue);
    }

    @Override
    protected boolean isSelected() {
        return this.data.matches(this.owner.getChartData().getPeriod(), this.owner.getChartData().getInterval());
    }

    PeriodListItem(ChartControl owner, TimePeriodData data, boolean selectable) {
        super(owner, data.toString());
        this.owner = owner;
        this.mouseListener = new ToolbarMouseAdapter(this);
        this.data = data;
        this.components = new JComponent[]{this.strutLeft, this.getNameLabel(), this.strutRight, this.getDeleteButton(), this.glue};
        // Only a selectable row gets the mouse listener on its components. Otherwise its
        // components are disabled, so the row is shown but cannot be picked.
        if (selectable) {
            ChartCustomizePanel.addMouseAdapter(this.mouseListener, this.components);
        } else {
            JComponent[] all = this.components;
            int count = all.length;

            for(int index = 0; index < count; ++index) {
                JComponent component = all[index];
                component.setEnabled(false);
                if (ChartCustomizePanel.fallbackMode != 0) {
                    break;
                }
            }
        }

    }

    static JComponent[] getComponents(PeriodListItem instance) {
        return instance.components;
    }
}
