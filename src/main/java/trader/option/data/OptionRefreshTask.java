/*
 * Runnable that, once the trader is ready, reloads the owner's chain view from its source and then
 * updates the trader's logic when one is present.
 */
package trader.option.data;

class OptionRefreshTask implements Runnable {
    final InverseFormat owner;

    OptionRefreshTask(InverseFormat owner) {
        this.owner = owner;
    }

    public void run() {
        if (!InverseFormat.getTrader(owner).isReady()) return;
        owner.getChainView().load(InverseFormat.getSource(owner));
        trader.option.logic.FlagBits ic = InverseFormat.getTrader(owner).getLogic();
        if (ic == null) return;
        ic.update();
    }

}
