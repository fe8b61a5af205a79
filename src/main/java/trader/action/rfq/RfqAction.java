package trader.action.rfq;

import jclient.Contract2;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The request-for-quote action of a window, for the contract the subclass gives.
 */
public abstract class RfqAction extends TaggedAction {

    protected RfqAction() {
        // Every RFQ action is named by the Request_Quote tag.
        super(new ActionTag("Request_Quote"));
    }

    /** The contract to request a quote for; null when none is selected. */
    protected abstract Contract2 getContract();

    /**
     * Opens the request-for-quote dialog on the contract, for a plain quote request of the main
     * window; nothing happens without a contract.
     */
    @Override
    public void execute(java.awt.event.ActionEvent e) {
        Contract2 contract = getContract();
        if (contract == null) {
            return;
        }
        QuoteController helper = new QuoteController();
        // Each request gets its own controller, and its dialog opens over the main frame.
        new RfqDialog(helper.getParentWindow(), helper, contract).setVisible(true);
    }

    @Override
    public boolean isEnabled() {
        // Worked out on each call, so it follows the current selection; getContract runs every
        // time.
        return super.isEnabled() && getContract() != null;
    }
}
