package jclient;

/**
 * Returned by {@link Order#getTypeFlags()}.
 */
public class TypeFlags {

    /**
     * All flags start false. Each is set on its own, so several can be true at once.
     */
    private boolean primary;
    private boolean capped;
    private boolean scaled;
    private boolean opening;
    private boolean block;

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean isCapped() {
        return capped;
    }

    public void setCapped(boolean capped) {
        this.capped = capped;
    }

    public boolean isScaled() {
        return scaled;
    }

    public void setScaled(boolean scaled) {
        this.scaled = scaled;
    }

    public boolean isOpening() {
        return opening;
    }

    public void setOpening(boolean opening) {
        this.opening = opening;
    }

    public boolean isBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }
}
