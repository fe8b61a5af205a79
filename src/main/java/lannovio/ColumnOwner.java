package lannovio;

import java.util.function.Consumer;

import jclient.Contract2;

/**
 * Shows in a deep book window the contract its symbol registration brought back.
 */
class ColumnOwner implements Consumer<Contract2> {

    final DeepBookFrame frame;

    ColumnOwner(DeepBookFrame frame) {
        this.frame = frame;
    }

    public void accept(Contract2 contract) {
        // Goes through the window's controller, which ignores the contract once released.
        DeepBookFrame.contextOf(frame).selectContract(contract);
    }
}
