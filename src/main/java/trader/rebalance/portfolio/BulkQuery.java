package trader.rebalance.portfolio;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;
import jclient.OrderCreator;

/**
 * A security row of the rebalance table: the security, the percent of the account it is to make
 * up, and the orders made to get there.
 */
public class BulkQuery extends RebalanceItem {
    private final String security;
    private final String symbol;
    private final Instrument2 instrument;
    /**
     * Double.MAX_VALUE marks a value that is not set or not known, for the three fields here.
     */
    private double targetPercent = Double.MAX_VALUE;
    private double currentPercent = Double.MAX_VALUE;
    private double lastPrice = Double.MAX_VALUE;
    /**
     * Set by a target change and never cleared in this class.
     */
    private boolean changed;
    private final List<OrderCreator> orders = new ArrayList<OrderCreator>();

    /**
     * @param security the key the security is known by in a model (a contract id as text, or a
     *                 symbol)
     */
    public BulkQuery(String security, String symbol, Instrument2 instrument) {
        this.security = security;
        this.symbol = symbol;
        this.instrument = instrument;
    }

    /** The key of the security in a model. */
    public String getSecurity() {
        return security;
    }

    public String getSymbol() {
        return symbol;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /** The percent the security is to make up; Double.MAX_VALUE when none is set. */
    public double getTargetPercent() {
        return targetPercent;
    }

    /** Sets the target; a target other than the one held marks the row changed. */
    public void setTargetPercent(double targetPercent) {
        // Double.compare also tells 0.0 from -0.0 and treats NaN as equal to NaN; the first target
        // set over the unset value marks the row changed.
        if (Double.compare(this.targetPercent, targetPercent) != 0) {
            changed = true;
        }
        this.targetPercent = targetPercent;
    }

    /** The percent the security makes up now; Double.MAX_VALUE when unknown. */
    public double getCurrentPercent() {
        return currentPercent;
    }

    public void setCurrentPercent(double currentPercent) {
        this.currentPercent = currentPercent;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    /** Whether the target was changed since the row was made. */
    public boolean hasChanges() {
        return changed;
    }

    /** The chameleon group the row is rebalanced for: the one of its table; null for none. */
    public talrenex.ChameleonGroup getChameleonGroup() {
        // A row whose table is not a RebalanceTable has no group.
        return getTable() instanceof RebalanceTable ? ((RebalanceTable) getTable()).getChameleonGroup() : null;
    }

    /**
     * How many units of the base currency one unit of the security's currency is worth; 1 for a
     * security in the base currency, Double.MAX_VALUE when the rate is not known.
     */
    public double getConversionRate() {
        // A missing instrument passes a null currency to the conversion. Example: a rate of 1.1
        // makes 100 in the security's currency worth 110 in the base currency.
        String currency = instrument == null ? null : instrument.getCurrency();
        return jclient.AppContext.getInstance().getTraderSettings().convertToBase(1.0, currency);
    }

    /** Keeps an order made to rebalance the security. */
    public void addOrder(OrderCreator order) {
        orders.add(order);
    }

    public List<OrderCreator> getOrders() {
        // The live list, so orders added later show through it.
        return orders;
    }
}
