/*
 * Keeps per-trade model values and per-contract close prices and multipliers for P&L work. Each
 * getter returns a cached entry when one exists. Close prices and multipliers are otherwise marked
 * UNSET_VALUE straight away and requested asynchronously. ClosePriceListener and the multiplier
 * listener later write the real numbers into the maps through the package-level accessors
 * multiplierCacheOf and closePriceCacheOf.
 */
package talrenex.calc;

import jalrotor.def.AccountSpec;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import jclient.AppContext;

import talrenex.RowDetails;
import talrenex.Trade;
import talrenex.Order;

import jfix.ConidExchangePair;

import jutils.StringUtils;

import trader.common.data.TickerListener;

public class PnlCache {
    public static final double UNSET_VALUE = Double.MAX_VALUE;

    /**
     * Keyed by "conid.account" strings, for example "1234.ACC"; it holds model values.
     */
    private  final Map valueCache = new HashMap();
    /**
     * Both price maps are keyed by conid.
     */
    private  final Map closePriceCache = new Hashtable();
    private  final Map multiplierCache = new Hashtable();

    private  final TickerListener multiplierListener = new MultiplierListener( this);

    private AppContext getSession() {
        return AppContext.getInstance();
    }

    public RowDetails getContract( Order order) {
        return order.getRowDetails();
    }

    public String cacheKey( Trade order ) {
        return order.getConid() + "." + order.getAccount();
    }

    /**
     * Builds the same "conid.key" form as cacheKey, so passing the account name checks the entry
     * that getValue would use.
     */
    public boolean hasCached( int conId, String keyBy) {
        return valueCache.containsKey( conId + "." + keyBy);
    }

    public double getValue( Trade order ) {
        String key = cacheKey( order );

        Double storedVal = (Double) valueCache.get( key);
        if (storedVal == null) {
            int conId = order.getConid();
            AccountSpec accountSpec = order.getAccountSpec();

            // the model value is only available for the current account
            if (!StringUtils.isEqual( accountSpec, getSession().getCurrentAccount()) ) {
                // Returns UNSET_VALUE for any account other than the current one and does not
                // cache it, so a later call tries again.
                return UNSET_VALUE;
            } else {
                double value = getSession().getModelService().lookup( accountSpec, conId, order.getModelKey()
                        ).getValue();

                valueCache.put( key, value);

                return value;
            }
        }

        return storedVal;
    }

    public double getClosePrice( Trade order) {
        final int conId = order.getConid();

        Double storedVal = (Double) closePriceCache.get( conId);
        if (storedVal != null) {
            return storedVal;
        }

        // The placeholder is stored before the request is made, so repeated calls while the
        // request is pending return UNSET_VALUE without sending another one.
        // ClosePriceListener.run later replaces it.
        closePriceCache.put( conId, UNSET_VALUE);
        getSession().getDataService().requestTicker( order.getConid(), order.getContractDetails() ).onReady(
                new ClosePriceListener( this));

        return UNSET_VALUE;
    }

    public double getMultiplier(Trade order ) {
        final int conId = order.getConid();

        Double multiplier = (Double) multiplierCache.get( conId);
        if (multiplier != null) {
            return multiplier;
        }

        // Like the close price, the placeholder stops duplicate subscriptions. ClosePriceListener
        // also fills this map when it handles a ticker.
        multiplierCache.put( conId, UNSET_VALUE);
        getSession().getDataService().subscribe(new ConidExchangePair(order.getConid(),
                        order.getExchange()), getSession().getSessionInfo().getId(), "ExecPnl-multiplier", multiplierListener);

        return UNSET_VALUE;
    }

    static Map multiplierCacheOf( PnlCache cache) {
        return cache.multiplierCache;
    }

    static Map closePriceCacheOf( PnlCache cache) {
        return cache.closePriceCache;
    }
}
