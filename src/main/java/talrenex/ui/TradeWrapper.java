package talrenex.ui;

import elrelin.ContractEntry;

import jfix.SecurityType;

import talrenex.Trade;

/**
 * The contract of an execution, as a leg of a reported combo shows it: its id, symbol, type,
 * exchange and currency are those the execution reports.
 */
public class TradeWrapper implements ContractEntry {
    /**
     * Nothing is cached here; each getter asks the trade on every call.
     */
    private final Trade trade;

    public TradeWrapper(Trade trade) {
        this.trade = trade;
    }

    public Trade getTrade() {
        return trade;
    }

    @Override
    public int getConid() {
        // The leg reports the execution's values, not those of the combo.
        return trade.getConid();
    }

    @Override
    public String getSymbol() {
        return trade.getSymbol();
    }

    @Override
    public SecurityType getSecType() {
        return trade.getSecurityType();
    }

    @Override
    public String getExchangeText() {
        return trade.getExchange();
    }

    @Override
    public String getCurrencyCode() {
        return trade.getCurrency();
    }
}
