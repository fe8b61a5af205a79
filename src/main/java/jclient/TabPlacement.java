package jclient;

public class TabPlacement {
    private belvalio.WindowGroup group;

    public void setGroup(belvalio.WindowGroup group) {
        this.group = group;
    }
}
