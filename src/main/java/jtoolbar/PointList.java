package jtoolbar;

/**
 * Refreshes the windows that hold registered toolbars.
 */
class PointList implements Runnable {

    /**
     * Holds no state; every run refreshes all registered windows.
     */
    public void run() {
        ToolbarRegistry.refreshWindows();
    }
}
