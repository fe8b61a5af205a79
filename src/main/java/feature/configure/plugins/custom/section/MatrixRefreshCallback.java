package feature.configure.plugins.custom.section;

/**
 * Run once the FX matrix config is refreshed: the section's editor shows the config again.
 */
class MatrixRefreshCallback implements Runnable {
    /**
     * Kept so the matrix can be looked up through the panel each time the callback runs.
     */
    final MatrixSectionPanel panel;

    MatrixRefreshCallback(MatrixSectionPanel panel) {
        this.panel = panel;
    }

    public void run() {
        // The matrix is fetched when the callback runs, not when it is made.
        MatrixSectionPanel.getMatrix(panel).onConfigUpdated();
    }
}
