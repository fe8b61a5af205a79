package trader.configuration.data;

/**
 * Picks the hotkey actions a list of hotkeys is narrowed to.
 */
public interface HotkeyRule {

    /**
     * True when the action class stays in the narrowed list.
     */
    boolean accepts(Class action);
}
