package com.ib.chart;

/**
 * Writes the settings of a chart window to a chart file and records the file as recently used.
 */
class SaveChartTask implements Runnable {
    final ChartWindow chartWindow;
    final String filename;

    SaveChartTask(ChartWindow chartWindow, String filename) {
        this.chartWindow = chartWindow;
        this.filename = filename;
    }

    public void run() {
        // The settings are read when the task runs, not when it is created.
        chartWindow.saveAndRecord(filename, chartWindow.getChartWindowSetting());
    }
}
