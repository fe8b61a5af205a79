package jclient;

/**
 * Returned by {@link Contract2#getDisplayInfo()}.
 */
public class DisplayInfo {

    private boolean cusipVisible;
    private boolean description;

    public boolean isCusipVisible() {
        return cusipVisible;
    }

    public void setCusipVisible(boolean cusipVisible) {
        this.cusipVisible = cusipVisible;
    }

    public boolean hasDescription() {
        return description;
    }

    public void setDescription(boolean description) {
        this.description = description;
    }
}
