package trader.action.rfq;

/**
 * The window that requests for quote are made from.
 */
public interface RfqHandler {
}
