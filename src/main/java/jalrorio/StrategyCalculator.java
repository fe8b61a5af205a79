package jalrorio;

import javax.swing.JTextField;

import elrelin.Contract2;

/**
 * Values a combo strategy in another currency: it keeps the cash contract that converts it,
 * preferably the IDEALPRO one, and shows which contract that is.
 */
class StrategyCalculator {
    private final JTextField contractField = new JTextField(20);
    private Contract2 contract;

    StrategyCalculator() {
        contractField.setEditable(false);
    }

    /** The handler for the reply listing the conversion contracts to choose from. */
    ContractSelectionHandler createReplyHandler() {
        return new ContractSelectionHandler(this, new StrategyCalculatorAccess());
    }

    JTextField getContractField() {
        return contractField;
    }

    static Contract2 getContract(StrategyCalculator calculator) {
        return calculator.contract;
    }

    static void setContract(StrategyCalculator calculator, Contract2 contract) {
        calculator.contract = contract;
        if (contract == null) {
            calculator.contractField.setText("");
        }
    }

    static JTextField getContractField(StrategyCalculator calculator) {
        return calculator.contractField;
    }
}
