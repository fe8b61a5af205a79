package trader.common.hotkey;

import jclient.ClosePosition;
import jclient.Instrument2;

import jalrotor.def.AccountSpec;

import pelbetec.selection.SelectionKey;

import portfolio.PortfolioQuery;

import trader.order.EditorType;
import trader.order.TransmitMode;

/** Closes the position of each contract the portfolio query reports. */
class CloseCallback implements PortfolioQuery.Callback {
    final HotkeyHandler handler;
    final AccountSpec account;
    final boolean allowModify;
    final EditorType editorType;
    final SelectionKey key;
    final TransmitMode transmitMode;

    CloseCallback(HotkeyHandler handler, AccountSpec account, boolean allowModify, EditorType editorType,
            SelectionKey key, TransmitMode transmitMode) {
        this.handler = handler;
        this.account = account;
        this.allowModify = allowModify;
        this.editorType = editorType;
        this.key = key;
        this.transmitMode = transmitMode;
    }

    /**
     * This is called per contract, and each call closes that one contract's position.
     */
    public void onPosition(AccountSpec queried, Instrument2 contract) {
        // A fixed account takes precedence over the queried one, and the queried account is used
        // only when none was fixed. The cast only gives the null argument its parameter type.
        HotkeyHandler.accessCloseOnePosition(handler, account != null ? account : queried, contract, allowModify,
                (ClosePosition) null, false, false, editorType, key, transmitMode);
    }
}
