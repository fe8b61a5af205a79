package talrenex;

import jutils.ContractDetails;

/**
 * Turns a cash-activity record into the execution the executions table shows for it: the record's
 * id, account and currency, its quantity as the size, on the side its sign gives.
 */
final class ActivityMonitorExecutionKind {

    /**
     * Only a static helper; never instantiated.
     */
    private ActivityMonitorExecutionKind() {
    }

    static Trade toRow(ExecutionRecord record) {
        double quantity = record.getQuantity();
        // Zero counts as a buy; the size is always positive, since the side carries the sign.
        char side = quantity < 0 ? Trade.SELL : Trade.BUY;
        ContractDetails time = ContractDetails.parse(record.getTimestamp());
        return new Trade(record.getSymbol(), 0, record.getSymbol(), record.getCurrency(), "", record.getAccountId(),
                side, Math.abs(quantity), Double.MAX_VALUE, 0, null, 0, null, false, time, null);
    }
}
