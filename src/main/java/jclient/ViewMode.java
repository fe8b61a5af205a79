package jclient;

public class ViewMode {
    /**
     * DISABLED and ENABLED are told apart only by identity, so compare them with ==.
     */
    public static final ViewMode DISABLED = new ViewMode();
    public static final ViewMode ENABLED = new ViewMode();
    private jclient.ViewMode mode;

    public void setMode(jclient.ViewMode mode) {
        this.mode = mode;
    }
}
