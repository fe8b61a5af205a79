/*
 * Filters trades to one symbol, compared with StringUtils.sameText. While the static matchCount is
 * zero, it also requires the trade's contract id to be in the given position set.
 */
package com.ib.chart.trader.filters;

import talrenex.Trade;
import talrenex.TradeFilter;

import jutils.StringUtils;

import trader.common.IdSet;

import obtator.jutils.AppFlags;

public class SymbolFilter extends TradeFilter {
    private String symbol;
    private IdSet positions;
    /**
     * Static and shared by every filter. matches counts it up on each call while
     * AppFlags.debugFlag is set, whether or not the trade matched. Any non-zero value drops the
     * position check, and it also makes the constructor flip the debug flag.
     */
    public static int matchCount;

    public SymbolFilter(String symbol, IdSet positions) {
        int checkValue = SymbolFilter.matchCount;
        this.symbol = symbol;
        this.positions = positions;
        if (checkValue != 0) {
            AppFlags.debugFlag = !AppFlags.debugFlag;
        }
    }

    @Override
    public boolean matches(Trade trade) {
        int checkValue = SymbolFilter.matchCount;
        boolean found = StringUtils.sameText(trade.getSymbol(), this.symbol);
        if (checkValue == 0) {
            found = found && this.positions.contains(trade.getConId());
        }
        if (AppFlags.debugFlag) {
            SymbolFilter.matchCount = ++checkValue;
        }
        return found;
    }
}
