package jclient;

/**
 * A client window whose placement and life the session's window management looks after.
 */
public abstract class ManagedFrame extends ClientFrame {

    public ManagedFrame() {
    }

    public ManagedFrame(AppContext appContext, String title, Object icon) {
        super(appContext, title, icon);
    }
}
