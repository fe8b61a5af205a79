package feature.algotrader;

import jalrotor.def.AccountSpec;

import jclient.Contract2;

/**
 * The position an account holds in a contract, as the price lines read it (see Contract2Prices).
 */
class PositionResolver {

    private PositionResolver() {
    }

    static double getPosition(Contract2 contract, AccountSpec account) {
        // The same rules apply: Double.MAX_VALUE for an unknown position and 0 for none.
        return Contract2Prices.getPosition(contract, account);
    }
}
