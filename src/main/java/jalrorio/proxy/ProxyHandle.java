package jalrorio.proxy;

/**
 * The submit control of a template panel as the spread templates use it: enabled once every leg
 * is chosen.
 */
public class ProxyHandle extends SubmitControl {

    /** The same as setReady. */
    public void setEnabled(boolean enabled) {
        // Goes through setReady so every added control follows the same state.
        setReady(enabled);
    }
}
