package elrelin;

/**
 * Shows a string selection panel's new layout once the layout pass before it is done.
 */
class DeferredRefreshTask implements Runnable {
    final StringSelectionPanel panel;

    DeferredRefreshTask(StringSelectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Revalidate before repaint, so the paint uses the recomputed layout.
        panel.revalidate();
        panel.repaint();
    }
}
