package jclient;

public class TabWindow {
    private belvalio.WindowGroup group;

    public void setGroup(belvalio.WindowGroup group) {
        this.group = group;
    }
}
