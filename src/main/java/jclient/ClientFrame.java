package jclient;

import javax.swing.JFrame;

/**
 * A top-level window of the client, tied to the session and shown with its title and icon.
 */
public abstract class ClientFrame extends JFrame {

    private AppContext appContext;
    private Object icon;

    public ClientFrame() {
    }

    public ClientFrame(AppContext appContext, String title, Object icon) {
        super(title);
        this.appContext = appContext;
        this.icon = icon;
    }

    public AppContext getAppContext() {
        return appContext;
    }

    /** The icon given at creation. */
    public Object getFrameIcon() {
        return icon;
    }

    /** The size the frame opens with when no saved size applies. */
    public java.awt.Dimension getDefaultSize() {
        return new java.awt.Dimension(TradingWindow.DEFAULT_SIZE);
    }
}
