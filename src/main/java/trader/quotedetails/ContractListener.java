package trader.quotedetails;

import jclient.Contract2;

/**
 * A change of a quote group, as its listeners receive it. The type tells what changed.
 */
public class ContractListener {

    /** The group's contract changed. */
    public static final int CONTRACT_CHANGED = 1;
    /** The group was paused or resumed. */
    public static final int PAUSE_CHANGED = 3;
    /** The settings of the window, such as its columns, changed. */
    public static final int LAYOUT_CHANGED = 4;

    private final int type;
    /**
     * The group's contract when the event was made; null when it had none.
     */
    private final Contract2 contract;

    /**
     * The type is not checked against the constants; there is no type 2.
     */
    public ContractListener(int type, Contract2 contract) {
        this.type = type;
        this.contract = contract;
    }

    public int getType() {
        return type;
    }

    public Contract2 getContract() {
        return contract;
    }
}
