package veldaren.wintab;

/**
 * Hosts the tabs of one tab controller, and tells them of the host's changes.
 */
public class TabHost {

    private final TabController controller;

    public TabHost(TabController controller) {
        // Null is not checked; getController returns whatever was passed in.
        this.controller = controller;
    }

    public TabController getController() {
        return controller;
    }
}
