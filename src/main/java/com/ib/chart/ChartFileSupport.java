package com.ib.chart;

/**
 * Helpers for the chart definition files of chart windows.
 */
final class ChartFileSupport {

    private ChartFileSupport() {
    }

    /** The file name with the extension added, unless it already ends with it. */
    static String withExtension(String filename, String extension) {
        // Case is ignored, so "a.XML" with ".xml" stays unchanged. A null or empty part returns
        // the name as given.
        if (filename == null || extension == null || extension.isEmpty()
                || filename.toLowerCase().endsWith(extension.toLowerCase())) {
            return filename;
        }
        return filename + extension;
    }

    /** Runs a file task of a chart window. */
    static void execute(Runnable task) {
        // Runs synchronously on the calling thread.
        task.run();
    }
}
