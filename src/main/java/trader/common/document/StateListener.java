package trader.common.document;

/**
 * Told that the input of a form changed, so that whatever depends on it (an OK button, a preview)
 * is brought up to date.
 */
public interface StateListener {

    /** The input of the source changed. */
    void stateChanged(Object source);
}
