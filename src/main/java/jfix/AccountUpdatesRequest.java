package jfix;

/**
 * A request for the values of an account: its cash, the market value of its positions, its net
 * liquidation value. Each answer carries one value, its name in Text (58), its currency (15) and
 * the value in 6118, under the request id (710). A subscribing request also asks for the values
 * again as they change.
 */
public class AccountUpdatesRequest extends PositionRequest {
    /** The request kind (tag 6040) of an account value request. */
    public static final int KIND = 96;

    public AccountUpdatesRequest(String account) {
        super(account);
    }

    /**
     * Only the request kind differs from a position request; the account is handled by
     * PositionRequest.
     */
    @Override
    protected int kind() {
        return KIND;
    }
}
