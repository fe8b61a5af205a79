package norveza;

import java.util.function.Consumer;

import jclient.Contract2;

/**
 * Takes the resolved details of a click trader window's contract: the ladder is drawn again.
 */
class ResolvedValue implements Consumer<Contract2> {

    final ClickTraderWindow2 window;

    ResolvedValue(ClickTraderWindow2 window) {
        this.window = window;
    }

    public void accept(Contract2 contract) {
        window.refreshTable();
    }
}
