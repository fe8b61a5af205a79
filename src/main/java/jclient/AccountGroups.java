package jclient;

/**
 * Returned by {@link AppContext#accountGroups()}.
 */
public class AccountGroups {

    private boolean groups;
    private boolean hidesModelPositions;

    public boolean hasGroups() {
        return groups;
    }

    public void setGroups(boolean groups) {
        this.groups = groups;
    }

    public boolean hidesModelPositions() {
        return hidesModelPositions;
    }

    public void setHidesModelPositions(boolean hidesModelPositions) {
        this.hidesModelPositions = hidesModelPositions;
    }

    /** Shows a changed group setting: the open windows are laid out again and repainted. */
    public void refresh() {
        // Window.getWindows lists every window of the application, hidden ones too. Only
        // displayable ones are laid out again and repainted.
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            if (window.isDisplayable()) {
                window.validate();
                window.repaint();
            }
        }
    }
}
