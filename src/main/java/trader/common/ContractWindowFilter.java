package trader.common;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import jclient.Contract;

/** Accepts the windows of one kind that show one contract. */
class ContractWindowFilter implements ScanCttKind.Filter {
    final TraderWindow owner;
    final IRestrictedWindow.Type type;
    final Contract contract;

    ContractWindowFilter(TraderWindow owner, IRestrictedWindow.Type type, Contract contract) {
        this.owner = owner;
        this.type = type;
        this.contract = contract;
    }

    @Override
    public boolean accept(BookWindow window) {
        // The type is compared by identity first; the owner field plays no part in acceptance.
        return window.getType() == type && ScanCttKind.shows(window, contract);
    }
}
