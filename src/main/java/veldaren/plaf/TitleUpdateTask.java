package veldaren.plaf;

/**
 * Run after the pane's UI is replaced: re-applies the theme colours and the window state.
 */
class TitleUpdateTask implements Runnable {
    final BladeTitlePane pane;

    TitleUpdateTask(BladeTitlePane pane) {
        this.pane = pane;
    }

    @Override
    public void run() {
        // Colours first, then the window state.
        pane.updateColors();
        pane.refreshWindowState();
    }
}
