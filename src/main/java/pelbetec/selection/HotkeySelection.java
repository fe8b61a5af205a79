package pelbetec.selection;

/**
 * The selection the hotkeys of a profile act on in one kind of window. update() tells the listeners
 * the current selection again, after the window changed it.
 */
public class HotkeySelection extends SelectionProvider {
    private final Object profile;

    /**
     * The third argument is left null; the profile is also kept here for getProfile.
     */
    public HotkeySelection(Object profile, Context context) {
        super(profile, context, null);
        this.profile = profile;
    }

    public Object getProfile() {
        return profile;
    }

    public void update() {
        // Fires even when the selection did not change, so listeners get the current state again.
        fireSelectionChanged();
    }
}
