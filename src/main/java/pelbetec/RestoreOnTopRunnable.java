package pelbetec;

import veldaren.WindowUtils;

/**
 * Takes the window of a ShowWindowRunnable off the top again once its callback has run; the window
 * was not on top before it was shown.
 */
class RestoreOnTopRunnable implements Runnable {
    final ShowWindowRunnable owner;

    RestoreOnTopRunnable(ShowWindowRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reads the owner's window when run, so the same window the owner showed is taken off the
        // top.
        WindowUtils.setOnTop(this.owner.window, false);
    }
}
