package belvalio;

/**
 * The one-time popups of the user settings: each is shown until the user has seen it once.
 */
public class PopupSettings {
    /**
     * This starts true, so a fresh settings file still shows the popup once.
     */
    private boolean infoPopupEnabled = true;

    /** Whether the fundamentals info popup is still to be shown. */
    public boolean isInfoPopupEnabled() {
        return infoPopupEnabled;
    }

    public void setInfoPopupEnabled(boolean infoPopupEnabled) {
        this.infoPopupEnabled = infoPopupEnabled;
    }
}
