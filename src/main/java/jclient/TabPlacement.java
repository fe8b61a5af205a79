package jclient;

public class TabPlacement {
    private belvalio.WindowGroup group;
    /** The window the page was placed in; null when unknown. */
    private trader.tab.TabFrame window;

    public TabPlacement() {
    }

    public TabPlacement(trader.tab.TabFrame window) {
        this.window = window;
    }

    /** The window of the placed page joins the group. */
    public void setGroup(belvalio.WindowGroup group) {
        this.group = group;
        // With no window, only the group is recorded. Only a window given at construction joins
        // the group.
        if (window != null) {
            window.setGroup(group);
        }
    }
}
