/*
 * Turns one RowDetails into display strings for the trades table by looking up its Trade through
 * TradeLookup. Rows compare by key, which is the RowDetails' toString.
 */
package feature.diagnostics.tradingsummary;

import norrivio.attribs.MonetaryValueShares;

import talrenex.RowDetails;
import talrenex.Trade;

import jfix.OrderUtil;
import jfix.SecurityType;

import jutils.StringUtils;

class TradeRow
implements Comparable {
    final String key;
    String execId;
    String fixOrderId;
    String accountSpec;
    String side;
    final String quantity;

    public TradeRow(RowDetails rd) {
        this.key = rd.toString();
        Trade trade = TradeLookup.instance().tradeFor(rd);
        // When no trade matches, every text field is set to empty, so the row shows blank columns
        // instead of nulls.
        if (trade == null) {
            this.execId = "";
            this.accountSpec = "";
            this.side = "";
            this.quantity = "";
            this.fixOrderId = "";
            return;
        }
        this.execId = trade.execId();
        this.accountSpec = String.valueOf(trade.account());
        this.side = String.valueOf(OrderUtil.sideName(trade.side()));
        this.fixOrderId = String.valueOf(trade.fixOrderId());
        // Quantity format is chosen in this order: cash quantity first, then the market-formatted
        // security type, then a plain integer.
        if (trade.isCashQuantity()) {
            this.quantity = MonetaryValueShares.format(trade.cashQuantity());
        } else if (trade.securityType() == SecurityType.MARKET_FORMATTED) {
            this.quantity = feature.market.QuantityFormatter.format(trade.quantity());
        } else {
            this.quantity = Integer.toString(trade.quantity());
        }
    }

    /**
     * Ordering depends only on the key string; the other fields play no part.
     */
    public int compareKey(TradeRow tr2) {
        return StringUtils.compare(this.key, tr2.key);
    }

    @Override
    public int compareTo(Object tr2) {
        return this.compareKey((TradeRow)tr2);
    }
}
