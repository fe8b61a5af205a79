package jclient;

import elrelin.ComponentRequest;
import elrelin.ContractList;
import elrelin.SecurityDefinition;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;
import jalrorio.RequestFailure;

/**
 * Builds the definition requests of combos (bags) and answers them.
 * Stand-in: the definition server is not here, so a bag is defined from its legs, with no contract
 * id of its own.
 */
public class ComboRequestFactory {

    /** A request for the bag of the legs, named by its first leg's symbol and currency. */
    public SecDefRequest createRequest(ComboLegs legs) {
        // Without legs the request has a null symbol, which answer reports as failed.
        ComboLeg first = legs == null || !legs.hasLegs() ? null : legs.getLeg(0);
        return new BagRequest(first == null ? null : first.getSymbol(), legs);
    }

    /** Answers the listener with the bag's definition, or tells it the request failed. */
    void answer(SecDefRequest request, String requester, ResultListener listener) {
        if (request == null || request.getSymbol() == null) {
            listener.onRequestFailed(new RequestFailure("No combo legs", ""));
            return;
        }
        // Legs are known only for a BagRequest; other requests fall back to their symbol for the
        // description.
        ComboLegs legs = request instanceof BagRequest ? ((BagRequest) request).getLegs() : null;
        // The currency is the first leg's, and null without legs.
        String currency = legs != null && legs.hasLegs() ? legs.getLeg(0).getCurrency() : null;
        String description = legs != null ? legs.getDefaultName() : request.getSymbol();
        SecurityDefinition definition = new SecurityDefinition(0, request.getSymbol(), request.getSymbol(), currency,
                request.getExchange(), description, "", false, false);
        ContractList results = new ContractList();
        results.add(definition);
        ComponentRequest answer = new ComponentRequest();
        answer.setTitle(requester);
        answer.setContracts(results);
        // The listener gets the single definition as a one-contract request titled with the
        // requester.
        listener.process(answer, AppContext.getInstance(), null);
    }
}
