package trader.option;

import jclient.Contract2;

// Stand-in: the option analytics window is not in this tree; this keeps the contract it is asked to analyze.
public class ContractAnalyzer {
    private Contract2 contract;

    /** Makes the contract the one analyzed. */
    public void analyze(Contract2 contract) {
        // Replaces any earlier contract; passing null clears it, so getContract then returns null.
        this.contract = contract;
    }

    /** The contract analyzed last, or null. */
    public Contract2 getContract() {
        return contract;
    }
}
