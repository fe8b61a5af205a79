package jalrorio;

import jclient.Contract2;

import jfix.OrderUtil;

/**
 * A combo leg as an order ticket specifies it: ratio, action (BUY or SELL) and the exchange the
 * leg is routed to; its contract is set once it is known.
 */
public class ComboLegSpec extends ComboLeg {
    private final String exchange;

    public ComboLegSpec(double ratio, String action, String exchange) {
        // The ratio is cut to a whole number (2.7 gives 2). Any action but the SELL code buys.
        super(null, 0, (int) ratio, OrderUtil.SELL.getCode().equals(action) ? OrderUtil.SELL_CODE : OrderUtil.BUY_CODE, ' ');
        this.exchange = exchange;
    }

    @Override
    public void setContract(Contract2 contract) {
        super.setContract(contract);
    }

    /** The exchange given for the leg, or the contract's when none was. */
    @Override
    public String getExchange() {
        // An empty exchange also falls back to the contract's, which needs a contract to be set.
        return exchange != null && exchange.length() > 0 ? exchange : super.getExchange();
    }
}
