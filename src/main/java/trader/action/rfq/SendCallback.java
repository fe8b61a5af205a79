package trader.action.rfq;

import elrelin.ComponentRequest;
import elrelin.Level2WindowKind;

import jutils.StringUtils;

/**
 * The RFQ dialog's answer to its quote request: the resolved conid is kept for the next OK, and
 * the delta hedge definition of the request is asked for; a failed request is shown.
 */
class SendCallback implements Level2WindowKind {

    final RfqDialog owner;

    SendCallback(RfqDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResolved(int conid, ComponentRequest request) {
        // The resolved conid goes to setPendingSize as it stands, before the hedge lookup starts.
        RfqDialog.setPendingSize(owner, conid);
        // Without a request there is no hedge definition to ask for.
        if (request != null) {
            RfqDialog.subscribeQuoteOf(owner, request);
        }
    }

    @Override
    public void onFailed(String reason) {
        // The reason is shown over the dialog, which stays open.
        StringUtils.showError(owner, reason);
    }
}
