package jclient;

public class ContractWindow {
    private boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
