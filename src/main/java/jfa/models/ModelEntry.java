package jfa.models;

/**
 * An entry of a model as the rebalance table saves and loads it: a symbol (a currency, or a
 * contract's symbol) with its target percent, and the conid when the entry is a known contract.
 */
public class ModelEntry extends ModelPosition {

    /** An entry saved from a table row, known by its symbol. */
    public ModelEntry(String symbol, double targetPercent) {
        // No conid and not cash, so Model.splitEntries puts it among the entries known by symbol.
        super(null, symbol, null, false, targetPercent);
    }

    /** The same entry as the model position. */
    public ModelEntry(ModelPosition position) {
        super(position.getConid(), position.getSymbol(), position.getCurrency(), position.isCash(), position.getTargetPercent());
    }
}
