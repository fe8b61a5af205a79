package elrelin;

import java.awt.Container;

/**
 * The follow-up layout of a filter list's scroll pane: its filter panel is laid out again, now
 * that the pane has its new size.
 */
class LayoutRunnable implements Runnable {
    final ResizableScrollPane pane;

    LayoutRunnable(ResizableScrollPane pane) {
        this.pane = pane;
    }

    @Override
    public void run() {
        // The parent is null while the pane is not added; then only the pane is laid out.
        Container parent = pane.getParent();
        if (parent != null) {
            parent.revalidate();
        }
        pane.revalidate();
    }
}
