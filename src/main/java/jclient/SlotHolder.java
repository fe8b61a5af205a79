package jclient;

/**
 * Returned by {@link Order#getSlotHolder()}.
 */
public class SlotHolder {

    private boolean slotFlags;

    public boolean getSlotFlags() {
        return slotFlags;
    }

    public void setSlotFlags(boolean slotFlags) {
        this.slotFlags = slotFlags;
    }
}
