package feature.diagnostics.tradingsummary;

import jclient.AppContext;

import talrenex.ExecutionWindowManager;
import talrenex.RowDetails;
import talrenex.Trade;

import trader.common.factory.ApplicationFactory;

/**
 * Finds the execution a summary row stands for, among the session's executions: a row is named
 * by the execution id.
 */
final class TradeLookup {
    /**
     * One shared instance with no state; every call reads the session as it is now.
     */
    private static final TradeLookup INSTANCE = new TradeLookup();

    private TradeLookup() {
    }

    static TradeLookup instance() {
        return INSTANCE;
    }

    /** The execution of the row; null when the session does not have it. */
    Trade tradeFor(RowDetails row) {
        AppContext ctx = AppContext.getInstance();
        ApplicationFactory features = ctx == null ? null : ctx.getFeatures();
        ExecutionWindowManager windows = features == null ? null : features.getExecutionWindows();
        // A missing context, feature set, window manager or row yields null instead of throwing.
        return windows == null || row == null ? null : windows.getController().findExecution(row.getName());
    }
}
