package jclient.page;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel of a page. Its close action first tells the page's close listener, if one is set,
 * then closes the page through the page manager.
 */
public class PagePanel extends JPanel {

    /** Told when the page is about to close. */
    public interface CloseListener {
        void onClose();
    }

    private CloseListener closeListener;
    private final CloseAction closeAction;

    public PagePanel(String closeTag) {
        super(new BorderLayout());
        this.closeAction = new CloseAction(this, closeTag);
    }

    public void setCloseListener(CloseListener closeListener) {
        // The listener may be replaced at any time, and null clears it.
        this.closeListener = closeListener;
    }

    public trader.action.TaggedAction getCloseAction() {
        return closeAction;
    }

    /**
     * This is static and package-private, so only this package reads the listener. The result may
     * be null when none was set.
     */
    static CloseListener getCloseListener(PagePanel panel) {
        return panel.closeListener;
    }
}
