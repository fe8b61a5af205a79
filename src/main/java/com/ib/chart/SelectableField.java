package com.ib.chart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import trader.common.Icon2;

/**
 * The "Configure" item of a chart window's menu: opens the window's chart settings.
 */
class SelectableField extends AbstractAction {
    private static final long serialVersionUID = 1L;

    private final ChartWindow window;

    SelectableField(ChartWindow window, String label, Icon2 icon) {
        // A null icon leaves the action without one.
        super(label, icon == null ? null : icon.getIcon());
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The window's settings are read when the item is chosen, not when the action is built.
        ChartWindow.applySettingsOf(window, window.getChartSettings());
    }
}
