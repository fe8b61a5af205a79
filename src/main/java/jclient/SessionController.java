package jclient;

/**
 * Returned by {@link AppContext#getController()}.
 */
public class SessionController {

    private boolean launched;

    public boolean isLaunched() {
        return launched;
    }

    public void setLaunched(boolean launched) {
        this.launched = launched;
    }
}
