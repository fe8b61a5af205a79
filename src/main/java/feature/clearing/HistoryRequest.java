package feature.clearing;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Run after a clearing table changed: fits the window that holds the table to its new rows.
 */
class HistoryRequest implements Runnable {
    private final ClearingTableListener listener;
    private final boolean fireEvent;

    HistoryRequest(ClearingTableListener listener, boolean fireEvent) {
        this.listener = listener;
        this.fireEvent = fireEvent;
    }

    public void run() {
        // revalidate always runs. pack runs only when the change is to be passed on and the window
        // is showing, so a hidden window is not resized.
        listener.panel.revalidate();
        Window window = SwingUtilities.getWindowAncestor(listener.panel);
        if (fireEvent && window != null && window.isShowing()) {
            window.pack();
        }
    }
}
