package trader.alert;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * The alerts page in a window of its own: the frame around an alert host.
 */
class AlertWindow extends JFrame {

    private final AlertHost container;

    AlertWindow(AlertHost container) {
        super(AlertTab.TITLE);
        this.container = container;
        getContentPane().add(container, BorderLayout.CENTER);
        // pack sizes the frame to the host; showing it is left to the caller.
        pack();
    }

    /** The alert host the window shows. */
    AlertHost getContainer() {
        return container;
    }
}
