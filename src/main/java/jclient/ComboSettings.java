package jclient;

/**
 * Returned by {@link AppContext#getComboSettings()}: whether combo orders (and their leg-in
 * views) are enabled in the session.
 */
public class ComboSettings {

    /**
     * Enabled until switched off.
     */
    private boolean comboEnabled = true;

    public boolean isComboEnabled() {
        return comboEnabled;
    }

    public void setComboEnabled(boolean comboEnabled) {
        this.comboEnabled = comboEnabled;
    }
}
