package talrenex.calc;

import jclient.Instrument2;

import optionmodel.OptionCalculator;
import optionmodel.PriceInput;

import talrenex.Trade;

/**
 * Works out the P&L of executions from the last price of their contract: each execution gets a
 * PositionPnlTask, which sets the P&L on the execution once a price is there.
 */
public class PnlCalculator {
    private final OptionCalculator calculator = new OptionCalculator();

    /** Starts the P&L calculation of the execution, on the session's contract of its id. */
    public void calculate(Trade trade) {
        Instrument2 contract = trade.getContractDetails();
        if (contract == null) {
            return;
        }
        PositionPnlTask task = new PositionPnlTask(this, trade);
        task.onTickerReady(contract);
        task.calculate(calculator);
    }

    /**
     * The P&L of a position that started at the value and price given, at the input's current
     * price, times the contract's multiplier; Double.MAX_VALUE while there is no price.
     */
    private double computePnl(Instrument2 instrument, double initialPrice, PriceInput input) {
        double price = input.getPrice();
        if (price == Double.MAX_VALUE || input.getValue() == Double.MAX_VALUE
                || initialPrice == Double.MAX_VALUE || initialPrice == 0) {
            return Double.MAX_VALUE;
        }
        double multiplier = instrument.getMultiplier();
        if (multiplier <= 0 || multiplier == Double.MAX_VALUE) {
            multiplier = 1;
        }
        double quantity = input.getValue() / initialPrice;
        return quantity * (price - initialPrice) * multiplier;
    }

    static double calculatePnl(PnlCalculator calculator, Instrument2 instrument, double initialPrice, PriceInput input,
            long contractKey) {
        return calculator.computePnl(instrument, initialPrice, input);
    }
}
