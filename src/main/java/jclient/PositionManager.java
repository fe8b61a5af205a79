package jclient;

/**
 * Returned by {@link AppContext#getPositionManager()}.
 */
public class PositionManager {

    private boolean sposEnabled;

    public boolean isSposEnabled() {
        return sposEnabled;
    }

    public void setSposEnabled(boolean sposEnabled) {
        this.sposEnabled = sposEnabled;
    }
}
