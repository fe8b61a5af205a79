package jclient;

public class ScaleInfo {
    private boolean topActive;

    public boolean isTopActive() {
        return topActive;
    }

    public void setTopActive(boolean topActive) {
        this.topActive = topActive;
    }
}
