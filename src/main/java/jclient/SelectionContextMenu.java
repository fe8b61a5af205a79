package jclient;

public class SelectionContextMenu {
    private boolean popupVisible;

    public boolean isPopupVisible() {
        return popupVisible;
    }

    public void setPopupVisible(boolean popupVisible) {
        this.popupVisible = popupVisible;
    }
}
