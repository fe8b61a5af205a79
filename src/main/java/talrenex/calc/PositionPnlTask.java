/*
 * Works out one trade's P&L. It keeps the trade's price, value and contract key from when it was
 * created. calculate schedules a 5-second timeout, asks the option calculator for a direct
 * calculation, then runs onCalculated straight away. Each pass asks the owner's calculatePnl for a
 * number from the kept values and the instrument's last price. The first pass that gets a set
 * value writes it to the trade and unsubscribes from the instrument. The OnceFlag makes sure only
 * one pass, or the timeout, finishes the task.
 */
package talrenex.calc;

import jccp.MarketDataType;

import jclient.LogHandle;
import jclient.QuoteListener;
import jclient.Instrument2;

import talrenex.Trade;

import jutils.thread.OnceFlag;

import optionmodel.EquityOptionModel;
import optionmodel.CalculationListener;
import optionmodel.OptionCalculator;
import optionmodel.PriceInput;
import optionmodel.CalculationResult;

import trader.common.data.TickerListener;

import obtator.jutils.thread.DelayedTask;

class PositionPnlTask implements TickerListener, QuoteListener, LogHandle, CalculationListener {
    private final Trade trade;
    private final double initialPrice, initialValue;
    private final long contractKey;
    private Instrument2 instrument;
    private final OnceFlag completion;
    final PnlCalculator owner;

    @Override
    public void onTickerReady(Instrument2 ticker) {
        this.instrument = ticker;

        ticker.addLogHandle(this);
        ticker.addQuoteListener(this);
    }

    public PositionPnlTask(PnlCalculator pnlCalculator, Trade order ) {
        this.owner = pnlCalculator;
        completion = new OnceFlag();
        this.trade = order;
        initialPrice = trade.getPrice();
        initialValue = trade.getValue();
        // These three values are read once here, so later changes to the trade do not affect this
        // task's calculation.
        contractKey = trade.getContractKey();
    }

    public void calculate(OptionCalculator calculator ) {
        DelayedTask.schedule(5000, new TimeoutTask(this));
        calculator.requestCalculation( this, EquityOptionModel.CalculationMode.DIRECT);

        onCalculated( calculator);

    }

    @Override
    public void onCalculated(CalculationResult result) {
        double pnl = PnlCalculator.calculatePnl( owner, instrument, initialPrice, new PriceInput(
                initialValue, instrument.getLastPrice()), contractKey);

        // An unset result does not consume the flag, so a later callback can still produce the
        // P&L.
        if( pnl == Double.MAX_VALUE) {
            return;
        }
        // only the first completed calculation is applied
        if (!completion.setOnce( true)) {
            return;
        }


        trade.setPnl( new Double( pnl), true);

        onDone();
    }

    @Override
    public boolean isTopType(MarketDataType type) {
        // Only the TOP market data type counts as the top type here.
        return  type == MarketDataType.TOP;
    }

    /**
     * Sets the flag so that any later onCalculated does nothing, then removes this task from the
     * instrument's market data subscribers and listeners.
     */
    private void onDone() {
        completion.setOnce(true);
        instrument.getMarketData().removeSubscriber(this);
        instrument.removeListener(this);
    }

    /** Lets the timeout task end this calculation. */
    static void finishTask( PositionPnlTask task) {
        task.onDone();
    }

}
