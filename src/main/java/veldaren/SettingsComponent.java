package veldaren;

/**
 * A component that shows settings the user edits and applies them when asked.
 */
public interface SettingsComponent {

    /**
     * Called when the user asks to apply; the edited values take effect here.
     */
    void applySettings();
}
