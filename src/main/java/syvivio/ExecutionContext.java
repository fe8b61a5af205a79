package syvivio;

/**
 * What the exchange of an order supports beyond plain orders during regular hours.
 */
public class ExecutionContext {
    private boolean extendedHours;
    private boolean preOpen;
    private boolean overnight;
    private boolean percentOffset;
    private boolean rfq;

    /**
     * In this context every flag starts false, so nothing is supported.
     */
    public ExecutionContext() { }

    public ExecutionContext(boolean extendedHours, boolean preOpen, boolean overnight, boolean percentOffset, boolean rfq) {
        this.extendedHours = extendedHours;
        this.preOpen = preOpen;
        this.overnight = overnight;
        this.percentOffset = percentOffset;
        this.rfq = rfq;
    }

    /** With no context known nothing is ruled out. */
    public static boolean isPermissive(ExecutionContext context) {
        // Only a null context is permissive; a context with every flag false is not.
        return context == null;
    }

    public boolean supportsExtendedHours() {
        return extendedHours;
    }

    public boolean isPreOpenSupported() {
        return preOpen;
    }

    public boolean supportsOvernight() {
        return overnight;
    }

    public boolean supportsPercentOffset() {
        return percentOffset;
    }

    public boolean supportsRfq() {
        return rfq;
    }
}
