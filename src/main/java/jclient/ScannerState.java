package jclient;

public class ScannerState {
    private CustomTable view;
    /**
     * False until set, and kept apart from whether a view is set.
     */
    private boolean shown;

    /** The table the scanner results are shown in. */
    public CustomTable getView() {
        return view;
    }

    public void setView(CustomTable view) {
        this.view = view;
    }

    /** Where popups about the results point: their table. */
    public java.awt.Component getAnchor() {
        // Null until setView is called, so callers must allow a null anchor.
        return getView();
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
