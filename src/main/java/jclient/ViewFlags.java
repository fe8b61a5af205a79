package jclient;

public class ViewFlags {
    /**
     * ACTIVE and SUSPENDED are told apart only by identity, so compare them with ==.
     */
    public static final ViewFlags ACTIVE = new ViewFlags();
    public static final ViewFlags SUSPENDED = new ViewFlags();
    private jclient.ViewFlags value;

    public void set(jclient.ViewFlags value) {
        this.value = value;
    }
}
