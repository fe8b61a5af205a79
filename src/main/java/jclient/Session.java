package jclient;

public class Session {
    private boolean blotterMode;

    public boolean isBlotterMode() {
        return blotterMode;
    }

    public void setBlotterMode(boolean blotterMode) {
        this.blotterMode = blotterMode;
    }
}
