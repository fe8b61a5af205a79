package rallero.esignal;

/**
 * The exchanges whose symbols the eSignal feed writes in their own way; DEFAULT for all others.
 */
public enum EsignalExchange {
    /**
     * DEFAULT covers every exchange without its own symbol rules.
     */
    DEFAULT,
    NYSE,
    ARCA,
    BRUT
}
