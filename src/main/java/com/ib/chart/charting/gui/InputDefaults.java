package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.ib.chart.ChartWindow;

/**
 * The "save template" link of the template section: the window saves its chart over the template
 * it was loaded from.
 */
class InputDefaults implements ActionListener {
    final ChartTemplateSection section;

    InputDefaults(ChartTemplateSection section) {
        this.section = section;
    }

    public void actionPerformed(ActionEvent e) {
        // The section's owner is hidden first, even when the chart is no ChartWindow and nothing
        // gets saved.
        section.getOwner().setVisible(false);
        if (section.getChart() instanceof ChartWindow)
            ((ChartWindow) section.getChart()).onSaveChartTemplate();
    }
}
