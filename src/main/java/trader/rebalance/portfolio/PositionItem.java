package trader.rebalance.portfolio;

import jclient.Instrument2;

import jfa.models.Model;

/**
 * A position row of the rebalance table: an instrument the account holds, with its share of the
 * NLV and its target weight (the weight given, else the model's target for its symbol).
 */
class PositionItem extends ContractRow {
  private final Model allocation;

  /**
   * Unless a weight is given, the row falls back to the model's percent for its symbol.
   * Double.MAX_VALUE means no weight was given.
   */
  PositionItem( RebalanceTable table, Instrument2 instrument, double weight, double nlv, Model allocation) {
    super( table, instrument);
    this.allocation = allocation;
    setNlv( nlv);
    // Without a model, MAX_VALUE stays as the weight, so the row counts as not included.
    if ( weight == Double.MAX_VALUE && allocation != null) {
      weight = allocation.getPercent( instrument.getSymbol());
    }
    setWeight( weight);
    setCurrentPercent( nlv);
  }

  /** The model the row's target comes from; null when the account has none. */
  Model getAllocation() {
    return allocation;
  }
}
