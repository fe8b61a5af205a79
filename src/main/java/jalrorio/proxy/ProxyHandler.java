package jalrorio.proxy;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import jclient.Contract;
import jclient.SendingWindow;

/**
 * Takes the orders another window sends by proxy to a frame: each order's contract is handed to
 * handleOrder. The handler lives as long as its frame; when the frame closes it is disposed.
 */
public abstract class ProxyHandler {
    private final JFrame frame;
    private final SendingWindow sendingWindow;
    private boolean disposed;

    protected ProxyHandler(JFrame frame, SendingWindow sendingWindow) {
        this.frame = frame;
        this.sendingWindow = sendingWindow;
        // A null frame is allowed; the handler is then disposed only by a direct call to dispose.
        if (frame != null) {
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    // windowClosed fires once the frame has been disposed, not on the close
                    // request, so a close that is cancelled keeps the handler.
                    dispose();
                }
            });
        }
    }

    public JFrame getFrame() {
        return frame;
    }

    public SendingWindow getSendingWindow() {
        return sendingWindow;
    }

    public boolean isDisposed() {
        return disposed;
    }

    /** Stops taking orders; onDispose runs once. */
    public void dispose() {
        // The flag makes repeated calls, from the window and from elsewhere, run onDispose only
        // once.
        if (!disposed) {
            disposed = true;
            onDispose();
        }
    }

    /** Called once when the handler is disposed. */
    protected abstract void onDispose();

    /** Handles an order sent by proxy, given by its contract. */
    public abstract void handleOrder(Contract req);
}
