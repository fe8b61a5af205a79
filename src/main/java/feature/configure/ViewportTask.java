package feature.configure;

import java.awt.Point;

import javax.swing.JScrollPane;

/**
 * Scrolls a newly shown panel to its top left.
 */
class ViewportTask implements Runnable {
    private final ConfigurationPanel panel;
    private final JScrollPane scrollPane;

    ViewportTask(ConfigurationPanel panel, JScrollPane scrollPane) {
        this.panel = panel;
        this.scrollPane = scrollPane;
    }

    public void run() {
        // Resetting to (0, 0) shows the top left, whatever scroll position the viewport had.
        scrollPane.getViewport().setViewPosition(new Point(0, 0));
    }
}
