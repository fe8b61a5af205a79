package jclient;

/**
 * Returned by {@link MainFrame#getStatusBar()}.
 */
public class StatusBar {

    /**
     * Both displays start on.
     */
    private boolean actionButtonsDisplay = true;
    private boolean miniIconsDisplay = true;

    /** Whether the status bar shows its action buttons. */
    public void setActionButtonsDisplay(boolean display) {
        this.actionButtonsDisplay = display;
    }

    public boolean isActionButtonsDisplay() {
        return actionButtonsDisplay;
    }

    /** Whether the status bar shows small icons. */
    public void setMiniIconsDisplay(boolean display) {
        this.miniIconsDisplay = display;
    }

    public boolean isMiniIconsDisplay() {
        return miniIconsDisplay;
    }

    /**
     * One blinker per status bar, made with it and never replaced.
     */
    private final StatusBlinker blinker = new StatusBlinker();

    /** Blinks the status bar for completed orders. */
    public StatusBlinker getBlinker() {
        return blinker;
    }
}
