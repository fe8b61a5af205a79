package talrenex.calc;

/**
 * A computed P&L figure: a monetary value and a quote amount.
 */
public interface PnlValue {

    double getValue();

    double getAmount();
}
