package trader.action.rfq;

import jclient.Contract2;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The request-for-quote action of a window, for the contract the subclass gives.
 */
public abstract class RfqAction extends TaggedAction {

    protected RfqAction() {
        super(new ActionTag("Request_Quote"));
    }

    /** The contract to request a quote for; null when none is selected. */
    protected abstract Contract2 getContract();

    @Override
    public boolean isEnabled() {
        return super.isEnabled() && getContract() != null;
    }
}
