package com.ib.chart.charting.gui;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import solleza.settings.TimeInterval;
import solleza.settings.TimePeriodData;

/**
 * The value cell of a saved period row: a check box that selects the row and the bar sizes
 * (intervals) the period allows. Picking a bar size applies the period with it.
 */
class ChartTimeSelector extends JPanel {
    final TimePeriodChooserPanel chooserPanel;
    final TimePeriodChooserPanel periodPanel;
    private final JCheckBox checkBox = new JCheckBox();
    private final JComboBox intervals;

    ChartTimeSelector(TimePeriodChooserPanel owner, JLabel nameLabel, TimePeriodData data, List intervals) {
        // No gaps, so the box and the choice sit tight in their grid cell.
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        setOpaque(false);
        this.chooserPanel = owner;
        this.periodPanel = owner;
        // The choice holds the intervals as given at construction.
        this.intervals = new JComboBox(intervals.toArray());
        this.intervals.setFont(ChartCustomizePanel.TITLE_FONT);
        // Selected before the listener is added, so showing the saved bar size does not apply the
        // period.
        this.intervals.setSelectedItem(data.getInterval());
        this.intervals.addActionListener(new TimePeriodActionListener(this, data, owner));
        // The name label is tied to the choice, so it names the choice.
        nameLabel.setLabelFor(this.intervals);
        checkBox.setOpaque(false);
        checkBox.addFocusListener(new CheckBoxFocusAdapter(this, checkBox));
        add(checkBox);
        add(this.intervals);
    }

    TimeInterval getSelectedInterval() {
        // Null when nothing is picked; the cast holds while the list holds only TimeInterval
        // items.
        return (TimeInterval) intervals.getSelectedItem();
    }
}
