package trader.common;

/** Tells the input mode of a text document: which kinds of characters it takes. */
public interface ModeProvider {
    /**
     * Read by a document to decide which typed characters it accepts.
     */
    int getMode();
}
