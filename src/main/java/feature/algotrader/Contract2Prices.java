package feature.algotrader;

import java.util.HashMap;
import java.util.Map;

import jalrotor.def.AccountSpec;

import jclient.Contract2;

/**
 * The positions the algos compare against, by contract and account, as reported by the
 * session's position updates. Double.MAX_VALUE stands for a position that is not known.
 */
public class Contract2Prices {
    private static final Map<String, Double> positions = new HashMap<>();

    private Contract2Prices() {
    }

    private static String key(Contract2 contract, AccountSpec account) {
        return contract.getConid() + "|" + account;
    }

    public static synchronized void setPosition(Contract2 contract, AccountSpec account, double position) {
        positions.put(key(contract, account), position);
    }

    public static synchronized double getPosition(Contract2 contract, AccountSpec account) {
        if (contract == null || account == null) {
            return Double.MAX_VALUE;
        }
        Double position = positions.get(key(contract, account));
        return position == null ? Double.MAX_VALUE : position;
    }
}
