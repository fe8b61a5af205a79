package trader.common.hotkey;

import jtable.basic.TableFlags;

/** Gives the keyboard focus back to the table once a hotkey has clicked one of its cells. */
class RowClickCallback implements Runnable {
    final HotkeyHandler handler;
    final TableFlags flags;

    RowClickCallback(HotkeyHandler handler, TableFlags flags) {
        this.handler = handler;
        this.flags = flags;
    }

    @Override
    public void run() {
        // Gives the focus back to the table once the click has been handled.
        flags.requestFocusInWindow();
    }
}
