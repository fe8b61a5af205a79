package optionmodel.order;

import jfix.ConidExchangePair;

import jclient.Contract2;

/**
 * Tells whether an order routed directly to one exchange would better go through smart routing:
 * that is so when the contract also trades through smart routing.
 */
public class RerouteAdvisor {

    private RerouteAdvisor() {
    }

    public static boolean isCheaperToReroute(Contract2 contract, String exchange) {
        // An order with no contract, no exchange, or already sent to the default exchange has
        // nothing to reroute to.
        if (contract == null || exchange == null || exchange.length() == 0
                || ConidExchangePair.DEFAULT_EXCHANGE.equalsIgnoreCase(exchange)) {
            return false;
        }
        String exchanges = contract.getValidExchanges();
        if (exchanges == null) {
            return false;
        }
        // The valid exchanges come as one comma-separated string; each entry is trimmed and
        // compared ignoring case.
        for (String valid : exchanges.split(",")) {
            if (ConidExchangePair.DEFAULT_EXCHANGE.equalsIgnoreCase(valid.trim())) {
                return true;
            }
        }
        return false;
    }
}
