package veldaren.plaf;

/**
 * Runs after a window activation has been processed: repaints the title pane in its active state.
 */
class ActivationTask implements Runnable {
    final RootPaneWindowListener listener;

    ActivationTask(RootPaneWindowListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Reads the listener's owner when the task runs, not when it was made.
        listener.owner.updateActiveState();
    }
}
