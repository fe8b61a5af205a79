package jalrorio;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

import elrelin.Contract2;

/**
 * Works out a combo strategy's figures below its template panel: the ratio between the legs and
 * the number of legs it takes; the ratio is worked out from the legs until the user overrides
 * it. It also keeps the cash contract that converts the strategy's currency, preferably the
 * IDEALPRO one, and shows which contract that is.
 */
class StrategyCalculator extends javax.swing.JPanel {
    private final JTextField ratioField = new JTextField(6);
    private final JTextField contractField = new JTextField(20);
    private Contract2 contract;
    private double ratio;
    private boolean active;
    private boolean overridden;
    private int legCount;

    StrategyCalculator() {
        super(new FlowLayout(FlowLayout.LEFT, 4, 2));
        contractField.setEditable(false);
        add(new JLabel("Ratio"));
        add(ratioField);
        add(contractField);
        // The calculator starts inactive, so the ratio field is disabled until setActive(true).
        setActive(false);
    }

    /** The handler for the reply listing the conversion contracts to choose from. */
    ContractSelectionHandler createReplyHandler() {
        // Each handler gets a new access object. The handler's constructor asks for one.
        return new ContractSelectionHandler(this, new StrategyCalculatorAccess());
    }

    double getRatio() {
        return ratio;
    }

    /** Sets the ratio worked out from the legs. */
    void setRatio(double ratio) {
        // This neither checks nor clears overridden. A worked-out ratio written here replaces the
        // user's one.
        this.ratio = ratio;
        ratioField.setText(String.valueOf(ratio));
    }

    /** The user typed a ratio of their own; it is no longer worked out. */
    void setOverridden(boolean overridden) {
        this.overridden = overridden;
    }

    boolean isOverridden() {
        return overridden;
    }

    boolean isActive() {
        return active;
    }

    void setActive(boolean active) {
        this.active = active;
        // Only the ratio field is enabled or disabled. The contract field is read-only either way.
        ratioField.setEnabled(active);
    }

    int getLegCount() {
        return legCount;
    }

    /** Takes the number of legs; false when the strategy cannot have that many. */
    boolean applyLegCount(int count) {
        // A count below 1 is refused and leaves the previous legCount as it was.
        if (count < 1) {
            return false;
        }
        legCount = count;
        return true;
    }

    /** Forgets the legs and the ratio. */
    void clear() {
        legCount = 0;
        // Clearing also drops the override, so the ratio is worked out from the legs again.
        overridden = false;
        ratio = 0;
        ratioField.setText("");
    }

    /** Shows the figures again. */
    void refresh() {
        // The field is blank only when there are no legs and the ratio is 0. With legCount 0 and
        // ratio 1.5 it still shows "1.5".
        ratioField.setText(legCount > 0 || ratio != 0 ? String.valueOf(ratio) : "");
        revalidate();
        repaint();
    }

    JTextField getContractField() {
        return contractField;
    }

    static Contract2 getContract(StrategyCalculator calculator) {
        return calculator.contract;
    }

    static void setContract(StrategyCalculator calculator, Contract2 contract) {
        calculator.contract = contract;
        // The field is cleared only for null. For any other contract, its text is set elsewhere.
        if (contract == null) {
            calculator.contractField.setText("");
        }
    }

    static JTextField getContractField(StrategyCalculator calculator) {
        return calculator.contractField;
    }
}
