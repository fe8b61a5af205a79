package jclient;

/**
 * A top-level window of the client that the session's window lists find: trade windows and the
 * client's own frames. Its layout can be held back while several changes are made.
 */
public class TradeRecord extends javax.swing.JFrame {

    public TradeRecord() {
    }

    public TradeRecord(String title) {
        super(title);
    }

    /**
     * A nesting count: each suspendLayout needs its own resumeLayout.
     */
    private int layoutSuspended;

    /** Holds back layout until resumeLayout, so several changes give a single relayout. */
    public void suspendLayout() {
        layoutSuspended++;
    }

    public void resumeLayout() {
        // An extra resume at zero does nothing; only the last resume lays out.
        if (layoutSuspended > 0 && --layoutSuspended == 0) {
            validate();
            repaint();
        }
    }

    /** Called before a configuration window is set up over this window: layout is held back. */
    public void beforeDialog() {
        suspendLayout();
    }

    /** Called once the configuration window is set up: layout runs again. */
    public void afterDialog() {
        resumeLayout();
    }

    @Override
    public void validate() {
        // While suspended every validate is skipped, including calls made by Swing.
        if (layoutSuspended == 0) {
            super.validate();
        }
    }

}
