package trader.option.data;

import trader.option.gui.OptionPane;

class AutoResizeTask implements Runnable {

    AutoResizeTask(InverseFormat option1, boolean b) {
        owner = option1;
        autoResize = b;
    }

    public void run() {
        OptionPane pane = InverseFormat.getTrader(owner).getPane();
        // Resizing is skipped while the pane does not exist yet.
        if (pane == null) return;
        pane.getTable().executeAutoResize(autoResize);
    }

    final boolean autoResize;
    final InverseFormat owner;

}
