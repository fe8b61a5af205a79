/*
 * Action that asks to cancel the cell panel's orders and, only if that is approved and the reset
 * is then confirmed, requests the FX contracts again.
 */
package feature.fx;

import feature.messages.ConfirmMessage;

import java.awt.event.ActionEvent;

import belvalio.FxContent;

import trader.action.TagAction;
import trader.common.tag.TextKey;

class FxConfirmAction extends TagAction {
    final FxActionHost owner;

    FxConfirmAction(FxActionHost host, TextKey key) {
        super(key);
        owner = host;
    }

    @Override
    public void perform(ActionEvent event) {
        boolean cancelled = FxActionHost.getContext(owner).getGui().getCellPanel().getTransferHandler().cancelOrders(FxActionHost.getContext(owner).getTab());
        // Because of the && order, the reset confirmation only appears after cancelOrders has
        // returned true.
        if (cancelled && ConfirmMessage.CONFIRM_RESET_FX_CONTRACTS.confirm()) {
            FxContent.requestContracts(new FxConfigProcessor(this));
        }
    }

}
