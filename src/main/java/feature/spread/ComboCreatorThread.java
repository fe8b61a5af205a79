/*
 * Runs combo setup on its own named thread. The constructor only stores its arguments, and run
 * passes them unchanged to ComboOrder.startCreation, which fills the order's fields and then
 * reports a known underlying or requests contract details.
 */
package feature.spread;

import jclient.TradeRecord;

import jalrorio.ComboLegs;
import jalrorio.strategy.ComboStrategy;

import jutils.NamedThread;

final class ComboCreatorThread extends NamedThread
{

    public ComboCreatorThread(ComboOrder combo, ComboStrategy strategy, String comboName, 
            ComboLegs legs, TradeRecord callback, boolean checkLegs, int requestId)
    {
        super("ComboCreator");
        this.combo = combo;
        this.strategy = strategy;
        this.comboName = comboName;
        this.legs = legs;
        this.callback = callback;
        this.checkLegs = checkLegs;
        this.requestId = requestId;
    }

    @Override
    public void run()
    {
        // checkLegs reaches startCreation as its smart argument, so it decides whether symbol
        // details or a combo contract query are requested.
        feature.spread.ComboOrder.startCreation(combo, strategy, comboName, legs, callback, checkLegs, requestId);
    }

    private final ComboOrder combo;
    private final ComboStrategy strategy;
    private final String comboName;
    private final ComboLegs legs;
    private final TradeRecord callback;
    private final boolean checkLegs;
    private final int requestId;
}
