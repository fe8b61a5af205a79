package trader.common.data;

/**
 * Callback of a market data request.
 */
public interface DataCallback {
}
