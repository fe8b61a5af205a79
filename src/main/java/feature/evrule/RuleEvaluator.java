package feature.evrule;

import jclient.Contract2;

/** Turns an amount of a contract with an economic value rule into its economic value. */
public class RuleEvaluator {
    private final RuleCalculator calculator = new RuleCalculator();

    public RuleCalculator getCalculator() {
        return calculator;
    }

    /** The economic value of the amount, by the contract's rule. */
    public EconomicValue evaluate(Contract2 contract, double amount) {
        // A fresh value per call; callers do not share results.
        EconomicValue value = new EconomicValue();
        // The contract must not be null.
        calculator.calculateValue(contract.getSecType(), amount, contract.getEvRule(), value);
        return value;
    }

    /**
     * Sets the monetary value of the value's quote by the rule the key text names; the exchange
     * and currency only name the contract.
     */
    public void evaluate(String exchange, String currency, String keyText, EconomicValue value) {
        // Exchange and currency are not read, and the security type is always BOND. The value's
        // quote is the input, and the result is written back into the same object.
        calculator.calculateValue(jfix.SecurityType.BOND, value.getQuoteValue(), calculator.parseKey(keyText), value);
    }
}
