package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.ib.chart.ChartWindow;

/**
 * The "save current as template" link of the template section: the window asks the template's
 * name and saves it.
 */
class ChildRegistry implements ActionListener {
    final ChartTemplateSection section;

    ChildRegistry(ChartTemplateSection section) {
        this.section = section;
    }

    public void actionPerformed(ActionEvent e) {
        // The popup is hidden even when the chart is not a ChartWindow and nothing is saved.
        section.getOwner().setVisible(false);
        if (section.getChart() instanceof ChartWindow)
            ((ChartWindow) section.getChart()).onSaveChartTemplateAs();
    }
}
