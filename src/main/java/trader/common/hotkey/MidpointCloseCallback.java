package trader.common.hotkey;

import jclient.ClosePosition;
import jclient.Instrument2;
import jclient.PriceListener;

import jalrotor.def.AccountSpec;

import pelbetec.selection.SelectionKey;

import trader.order.EditorType;
import trader.order.TransmitMode;

/** Once the midpoint is known, closes the position of the contract. */
class MidpointCloseCallback implements PriceListener {
    /**
     * These are the arguments of the close, kept so it can be made later, once a price arrives,
     * with the same settings.
     */
    final HotkeyHandler handler;
    final AccountSpec account;
    final Instrument2 contract;
    final boolean allowModify;
    final ClosePosition closePosition;
    final boolean isIOC;
    final boolean useLimit;
    final EditorType editorType;
    final SelectionKey key;
    final TransmitMode transmitMode;

    MidpointCloseCallback(HotkeyHandler handler, AccountSpec account, Instrument2 contract, boolean allowModify,
            ClosePosition closePosition, boolean isIOC, boolean useLimit, EditorType editorType, SelectionKey key,
            TransmitMode transmitMode) {
        this.handler = handler;
        this.account = account;
        this.contract = contract;
        this.allowModify = allowModify;
        this.closePosition = closePosition;
        this.isIOC = isIOC;
        this.useLimit = useLimit;
        this.editorType = editorType;
        this.key = key;
        this.transmitMode = transmitMode;
    }

    public void onPrice(double price) {
        // The price itself is not passed on; its arrival only triggers the close with the stored
        // arguments.
        HotkeyHandler.accessCloseOnePosition(handler, account, contract, allowModify, closePosition, isIOC, useLimit,
                editorType, key, transmitMode);
    }
}
