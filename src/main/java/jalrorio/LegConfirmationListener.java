package jalrorio;

/**
 * Told the answer to a leg confirmation request.
 */
public interface LegConfirmationListener {

    /**
     * Called on the Swing thread when sent by LegConfirmationRequest.
     */
    void onLegConfirmation(LegConfirmation confirmation);
}
