package jclient;

public class UpdateFlags {
    /**
     * COLLAPSED and EXPANDED are told apart only by identity, so compare them with ==.
     */
    public static final UpdateFlags COLLAPSED = new UpdateFlags();
    public static final UpdateFlags EXPANDED = new UpdateFlags();
    private jclient.UpdateFlags state;

    public void setState(jclient.UpdateFlags state) {
        this.state = state;
    }
}
