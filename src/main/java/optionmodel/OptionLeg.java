package optionmodel;

import app.brabeto.ExecutionSummaryKind;

import jclient.Contract2;

/**
 * One option of a pair with the quantity held in it.
 */
public class OptionLeg {
    private final Contract2 contract;
    private final double quantity;

    public OptionLeg(Contract2 contract, double quantity) {
        this.contract = contract;
        this.quantity = quantity;
    }

    public Contract2 getContract() {
        return contract;
    }

    public double getQuantity() {
        return quantity;
    }

    /** Adds the leg's quantity to the summary, under the leg's contract. */
    public void applyTo(ExecutionSummaryKind model) {
        // The summary is keyed by contract id, so a leg with a null contract throws here.
        model.add(contract.getConid(), quantity);
    }
}
