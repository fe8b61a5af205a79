package trader.portfolio;

import jalrotor.ChildRegistry;
import jalrotor.PortfolioPosition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jutils.StringUtils;

/**
 * The text of one account value of a cash position, by the key the market value columns name it
 * with.
 */
public class ValueFormatter {

    /** The keys a position carries as child summaries, in the order they are listed. */
    private static final String[] KEYS = { "AccruedCash", "CorpBondValue", "ExchangeRate", "FundsValue",
            "FuturesOptionValue", "FuturesPnl", "FxCashBalance", "MFundMarketValue", "MMarketFundValue",
            "NetDividend", "NetLiquidationValue", "RealizedPnL", "SecuritiesOptionValue", "SettledCash",
            "StockValue", "TBillValue", "TBondValue", "TotalCashBalance", "UnrealizedPnL", "WarrantValue" };

    /**
     * The three maps that refresh empties, in this order, before it clears the position map.
     */
    private final BulkQuery pending = new BulkQuery();
    private final BulkQuery away = new BulkQuery();
    private final BulkQuery ib = new BulkQuery();
    /**
     * Ids of positions dropped by refresh; they are freed for the next positions.
     */
    private final List removedIds = new ArrayList();
    private final PositionMap positions = new PositionMap();
    private long lastUpdate;

    /** Drops all positions and summaries; their ids are freed for the next positions. */
    public synchronized void refresh() {
        // Each map is walked in full before it is cleared. Clearing it while its iterator is still
        // in use could break the walk.
        BulkQuery[] maps = { pending, away, ib };
        for (int i = 0; i < maps.length; i++) {
            for (Iterator it = maps[i].positionIterator(); it.hasNext();) {
                int id = ((PortfolioPosition) it.next()).getId();
                // A position with id Integer.MAX_VALUE is dropped, but its id is not listed as
                // freed.
                if (id != Integer.MAX_VALUE) {
                    removedIds.add(Integer.valueOf(id));
                }
            }
            maps[i].clear();
        }
        // lastUpdate is kept, so getLastUpdate still reports the latest value seen before the
        // refresh.
        positions.clear();
    }

    /** The time of the latest value seen (ms). */
    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * These static accessors hand out the live collections, not copies, so callers that change
     * them change this formatter.
     */
    static BulkQuery pendingMap(ValueFormatter owner) {
        return owner.pending;
    }

    static BulkQuery awayMap(ValueFormatter owner) {
        return owner.away;
    }

    static BulkQuery ibMap(ValueFormatter owner) {
        return owner.ib;
    }

    static List removedIds(ValueFormatter owner) {
        return owner.removedIds;
    }

    static PositionMap positionMap(ValueFormatter owner) {
        return owner.positions;
    }

    /**
     * Keeps the latest time only. An older or equal time leaves lastUpdate as it is.
     */
    static void recordValue(ValueFormatter owner, long time) {
        if (time > owner.lastUpdate) {
            owner.lastUpdate = time;
        }
    }

    /** The position's values as summaries of its account and currency; keys with no value are left out. */
    static ChildRegistry[] childrenOf(PortfolioPosition position) {
        List children = new ArrayList();
        for (int i = 0; i < KEYS.length; i++) {
            // Ungrouped text, so a child holds plain numbers such as "1234.50".
            String text = format(KEYS[i], position, false);
            // Empty text means the position has no value under the key, and no child is made for
            // it.
            if (text.length() == 0) {
                continue;
            }
            ChildRegistry child = new ChildRegistry(position.getAccountSpec(), KEYS[i], text, position.getCurrency(), 0);
            // The child carries the position's time, not the time it was built.
            child.setLastUpdate(position.getLastUpdate());
            children.add(child);
        }
        return (ChildRegistry[]) children.toArray(new ChildRegistry[children.size()]);
    }

    /**
     * The value of the position under the key: the account and currency as they are, numbers
     * formatted with two decimals (grouped when asked); "" for an unknown key or no value.
     */
    public static String format(String key, PortfolioPosition position, boolean grouped) {
        // A null key or position gives "", the same as an unknown key.
        if (position == null || key == null) {
            return "";
        }
        // Account and Currency are text keys that are not in KEYS, so childrenOf never makes
        // children for them.
        if ("Account".equals(key)) {
            return position.getAccountName() == null ? "" : position.getAccountName();
        }
        if ("Currency".equals(key)) {
            return position.getCurrency() == null ? "" : position.getCurrency();
        }
        // valueOf gives NaN for an unknown key, so the NaN check also covers unknown keys.
        double value = valueOf(key, position);
        if (Double.isNaN(value) || !StringUtils.isValidValue(value)) {
            return "";
        }
        // US symbols keep "." as the separator whatever the default locale, with no grouping:
        // 1234.5 gives "1234.50", -3.1 gives "-3.10". A fresh formatter per call shares no state
        // between threads.
        return grouped ? StringUtils.formatValue(value)
                : new java.text.DecimalFormat("0.00", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(value);
    }

    /** A cash position of the account in the currency, none of whose values is reported yet. */
    public static PortfolioPosition unreported(jalrotor.def.AccountSpec account, String currency) {
        // The account must not be null; its name becomes the position's account name.
        PortfolioPosition position = new PortfolioPosition(account, account.getName(), currency);
        for (int i = 0; i < KEYS.length; i++) {
            // Every key starts at Double.MAX_VALUE, the value this method uses for "not reported
            // yet".
            setValue(KEYS[i], position, Double.MAX_VALUE);
        }
        return position;
    }

    /** Sets the position's value under the key; false for a key that is not one of its values. */
    public static boolean setValue(String key, PortfolioPosition p, double value) {
        // A null key throws NullPointerException here. A new key has to be added to KEYS, setValue
        // and valueOf together, and some keys map to setters with other names.
        switch (key) {
            case "AccruedCash": p.setAccruedCash(value); return true;
            case "CorpBondValue": p.setCorpBondValue(value); return true;
            case "ExchangeRate": p.setExchangeRate(value); return true;
            case "FundsValue": p.setFundsValue(value); return true;
            case "FuturesOptionValue": p.setFuturesOptionValue(value); return true;
            case "FuturesPnl": p.setFuturesPnl(value); return true;
            case "FxCashBalance": p.setFxCashBalance(value); return true;
            case "MFundMarketValue": p.setMutualFundValue(value); return true;
            case "MMarketFundValue": p.setMoneyMarketValue(value); return true;
            case "NetDividend": p.setNetDividend(value); return true;
            case "NetLiquidationValue": p.setNetLiquidationValue(value); return true;
            case "RealizedPnL": p.setRealizedPnl(value); return true;
            case "SecuritiesOptionValue": p.setOptionValue(value); return true;
            case "SettledCash": p.setSettledCash(value); return true;
            case "StockValue": p.setStockValue(value); return true;
            case "TBillValue": p.setTBillValue(value); return true;
            case "TBondValue": p.setTBondValue(value); return true;
            case "TotalCashBalance": p.setTotalCashBalance(value); return true;
            case "UnrealizedPnL": p.setUnrealizedPnl(value); return true;
            case "WarrantValue": p.setWarrantValue(value); return true;
            default: return false;
        }
    }

    /**
     * Unknown keys give NaN, which format turns into "".
     */
    private static double valueOf(String key, PortfolioPosition p) {
        switch (key) {
            case "AccruedCash": return p.getAccruedCash();
            case "CorpBondValue": return p.getCorpBondValue();
            case "ExchangeRate": return p.getExchangeRate();
            case "FundsValue": return p.getFundsValue();
            case "FuturesOptionValue": return p.getFuturesOptionValue();
            case "FuturesPnl": return p.getFuturesPnl();
            case "FxCashBalance": return p.getFxCashBalance();
            case "MFundMarketValue": return p.getMutualFundValue();
            case "MMarketFundValue": return p.getMoneyMarketValue();
            case "NetDividend": return p.getNetDividend();
            case "NetLiquidationValue": return p.getNetLiquidationValue();
            case "RealizedPnL": return p.getRealizedPnl();
            case "SecuritiesOptionValue": return p.getOptionValue();
            case "SettledCash": return p.getSettledCash();
            case "StockValue": return p.getStockValue();
            case "TBillValue": return p.getTBillValue();
            case "TBondValue": return p.getTBondValue();
            case "TotalCashBalance": return p.getTotalCashBalance();
            case "UnrealizedPnL": return p.getUnrealizedPnl();
            case "WarrantValue": return p.getWarrantValue();
            default: return Double.NaN;
        }
    }
}
