/*
 * Runnable that looks up the owner trader's pane and tells its table to auto-resize with the
 * stored flag, doing nothing while no pane exists.
 */
package trader.option.data;

import trader.option.gui.OptionPane;

class AutoResizeTask implements Runnable {

    AutoResizeTask(InverseFormat owner, boolean autoResize) {
        this.owner = owner;
        this.autoResize = autoResize;
    }

    public void run() {
        OptionPane pane = InverseFormat.getTrader(owner).getPane();
        if (pane == null) return;
        pane.getTable().executeAutoResize(autoResize);
    }

    final boolean autoResize;
    final InverseFormat owner;

}
