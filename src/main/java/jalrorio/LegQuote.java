package jalrorio;

import elrelin.Contract2;

/**
 * One leg of a combo panel: its contract and the side flags of its ask and its bid.
 */
class LegQuote {
    private final Contract2 contract;
    private final char askFlag;
    private final char bidFlag;

    LegQuote(Contract2 contract, char askFlag, char bidFlag) {
        this.contract = contract;
        this.askFlag = askFlag;
        this.bidFlag = bidFlag;
    }

    Contract2 getContract() {
        return contract;
    }

    char getAskFlag() {
        return askFlag;
    }

    char getBidFlag() {
        return bidFlag;
    }

    @Override
    public String toString() {
        // This text is what LegStateModel shows as a leg's row; a null contract leaves a leading
        // space.
        return (contract != null ? contract.describe() : "") + " " + askFlag + "/" + bidFlag;
    }
}
