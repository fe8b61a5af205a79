package jclient;

public class PopupPanel {
    /**
     * False until setVisible(true) is called.
     */
    private boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
