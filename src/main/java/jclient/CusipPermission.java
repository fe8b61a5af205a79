package jclient;

/**
 * Returned by {@link Contract2#getCusipPermission()}.
 */
public class CusipPermission {

    private boolean allowed;
    private boolean editable;

    /**
     * Both flags start false: a new permission neither allows nor can be edited.
     */
    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
