package rallero;

/**
 * Thrown when a contract has no symbol in the eSignal feed's form.
 */
public class EsignalSymbolException extends Exception {
    /**
     * Checked, so callers must handle a contract without an eSignal symbol.
     */
    public EsignalSymbolException(String message) {
        super(message);
    }
}
