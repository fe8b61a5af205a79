package trader.common;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import jclient.Contract;

import pelbetec.selection.HotkeySelection;

/**
 * Accepts a window of one kind that shows the contract, to be reused for a selection. Without a
 * contract, any window of the kind is taken.
 */
class SelectionWindowFilter implements ScanCttKind.Filter {
    final TraderWindow owner;
    final IRestrictedWindow.Type type;
    final Contract contract;
    final HotkeySelection selection;

    SelectionWindowFilter(TraderWindow owner, IRestrictedWindow.Type type, Contract contract, HotkeySelection selection) {
        this.owner = owner;
        this.type = type;
        this.contract = contract;
        this.selection = selection;
    }

    @Override
    public boolean accept(BookWindow window) {
        // The type is checked first, so a window of another kind is never taken, whatever it
        // shows.
        if (window.getType() != type) {
            return false;
        }
        // A null contract accepts any window of the type; an empty non-null contract accepts only
        // a window showing none.
        return contract == null || ScanCttKind.shows(window, contract);
    }
}
