/*
 * Values a position entry by passing its calc result, quantity and this term's factor to the row
 * calculator for the source's contract legs.
 */
package talrenex;

import talrenex.calc.CalcResult;

import jtable.row.AccountRowView;

class SpreadValueTerm implements ValueFunction {

  final double factor;
  final SpreadValueSource source;

  SpreadValueTerm(SpreadValueSource source, double factor) {
    this.source = source;
    this.factor = factor;
  }

  public double evaluate(PositionEntry entry) {
    CalcResult calc = entry.calcResult();
    double value = 0.0;
    // Zero is returned while the calc is active, when price or quantity holds the Double.MAX_VALUE
    // unknown marker, or when the row result is still active.
    if (!calc.isActive()) {
      double price = calc.getValue();
      if (price != Double.MAX_VALUE && entry.getQuantity() != Double.MAX_VALUE) {
        CalcResult ccResult = AccountRowView.calcRow(LegSelectionModel.forGroup(this.source.contracts), factor, entry.getQuantity(), calc);
        if (!ccResult.isActive()) value = ccResult.getAmount();
      }
    }
    return value;
  }

  /** Same as evaluate. */
  public double value(PositionEntry entry) {
    return evaluate(entry);
  }
}
