package veldaren.plaf;

/**
 * Run after a title pane's font offset changes: re-applies fonts and sizes at the current size.
 */
class FontSizeTask implements Runnable {
    final BladeTitlePane pane;

    FontSizeTask(BladeTitlePane pane) {
        this.pane = pane;
    }

    @Override
    public void run() {
        // Large size is on whenever the button size differs from the default.
        BladeTitlePane.updateAppearanceOf(pane,
                BladeTitlePane.buttonSize != BladeTitlePane.DEFAULT_BUTTON_SIZE);
    }
}
