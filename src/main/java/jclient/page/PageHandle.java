package jclient.page;

/**
 * The filter popup a page's toolbar button opens; closing the handle removes the popup from the
 * button.
 */
public class PageHandle {
    private FilterDialogPanel panel;

    PageHandle(FilterDialogPanel panel) {
        this.panel = panel;
    }

    public void close() {
        // The panel is set to null after the first close, so it is disposed only once however
        // often close is called.
        if (panel != null) {
            panel.dispose();
            panel = null;
        }
    }
}
