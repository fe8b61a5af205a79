package talrenex;

import javax.swing.JFrame;

/**
 * The window that lists the executions (trades) of the session.
 */
public class ExecutionFrame extends JFrame implements TradesWindow {

    public boolean isHidden() {
        return !isShowing();
    }

    /** Lays the window out again and repaints it, so changed display settings show. */
    public void refresh() {
        getContentPane().invalidate();
        validate();
        repaint();
    }

    /** The underlying filter text kept while the filter panel is compact. */
    private String underlyingText = "";

    public String getUnderlyingText() {
        return underlyingText;
    }

    public void setUnderlyingText(String underlyingText) {
        this.underlyingText = underlyingText;
    }

    /** The filter panel changed its height; the window lays out again. */
    public void filterPanelResized() {
        refresh();
    }
}
