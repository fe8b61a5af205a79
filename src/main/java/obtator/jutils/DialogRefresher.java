package obtator.jutils;

/**
 * Lays a message dialog out again after its messages changed, keeping its place on the screen.
 */
class DialogRefresher implements Runnable {
    private final MessageDialog dialog;

    DialogRefresher(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // pack resizes the dialog to the changed messages, then repaint redraws the new layout.
        dialog.pack();
        dialog.repaint();
    }
}
