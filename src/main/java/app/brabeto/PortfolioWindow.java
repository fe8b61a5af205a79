package app.brabeto;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;

import feature.welcome.ReadyListener;

/**
 * A window of the portfolio risk analysis; its ready listeners are told once, when it is first
 * opened.
 */
public class PortfolioWindow extends JFrame {

    private static final long serialVersionUID = 1L;

    /**
     * Copy-on-write, so a listener added while fireReady loops does not break the loop.
     */
    private final List<ReadyListener> readyListeners = new CopyOnWriteArrayList<ReadyListener>();
    private boolean ready;

    public PortfolioWindow(String title) {
        super(title);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                fireReady();
            }
        });
    }

    /** Adds a listener; on a window that is already ready it is told at once. */
    public void addReadyListener(ReadyListener listener) {
        readyListeners.add(listener);
        // A listener added from inside onReady during fireReady is told here, once, since the
        // running loop's snapshot does not hold it.
        if (ready) {
            listener.onReady();
        }
    }

    void fireReady() {
        if (ready) {
            return;
        }
        // Set before the loop and never reset, so a second windowOpened or a listener refiring
        // starts no second round.
        ready = true;
        for (ReadyListener listener : readyListeners) {
            listener.onReady();
        }
    }
}
