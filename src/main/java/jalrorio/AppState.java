package jalrorio;

/**
 * Switches read by the combo panels and dialogs; all off.
 */
public final class AppState {

    /** Control-flow switch of the combo code; 0 takes the normal path. */
    public static int mode;

    private AppState() {
    }
}
