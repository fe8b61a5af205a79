package feature.search.local.locator;

import jclient.AppContext;
import jclient.SecDefHandler;
import jclient.TradeRecord;

/**
 * The answer to a market request locator's definition request: once the contract is known, the
 * application switches to the locator's mode unless it is there already.
 */
class RequestHandler implements SecDefHandler {
    final MarketRequestLocator owner;

    RequestHandler(MarketRequestLocator owner) {
        this.owner = owner;
    }

    public void process(elrelin.ComponentRequest request, AppContext context, TradeRecord record) {
        // Nothing is switched when the request brings back no contract.
        if (request == null || request.getContracts() == null || request.getContracts().isEmpty()) {
            return;
        }
        // toggle flips, so it runs only when the mode differs. A locator without a mode, or a
        // missing context, switches nothing.
        if (owner.getMode() != null && context != null && context.getApplicationMode() != owner.getMode()) {
            owner.client().mainView().modeSwitch().toggle();
        }
    }
}
