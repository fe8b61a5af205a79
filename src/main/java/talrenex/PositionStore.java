package talrenex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.def.AccountSpec;

/**
 * The positions of the session, per account spec, each found by conid and exchange.
 */
public class PositionStore {
    private final Map<AccountSpec, Positions> accounts = new ConcurrentHashMap<>();

    /** The positions of the spec; an empty set while none has been stored for it. */
    public Positions forAccount(AccountSpec spec) {
        // ConcurrentHashMap takes no null keys, so a null spec files under AccountSpec.NONE.
        // computeIfAbsent makes one set per spec, even when callers race.
        return accounts.computeIfAbsent(spec == null ? AccountSpec.NONE : spec, s -> new Positions());
    }

    /** The positions of one account spec. */
    public static class Positions {
        private final Map<String, Position2> positions = new ConcurrentHashMap<>();

        private static String keyOf(int conid, String exchange) {
            // Conid 1234 on "NYSE" gives "1234@NYSE". A null exchange keys the same as "", so the
            // two cannot be told apart.
            return conid + "@" + (exchange == null ? "" : exchange);
        }

        /** Stores the position under its conid and the exchange given, replacing an earlier one. */
        public void put(Position2 position, String exchange) {
            positions.put(keyOf(position.getConid(), exchange), position);
        }

        /**
         * Only removes when the exchange matches the one given to put.
         */
        public void remove(int conid, String exchange) {
            positions.remove(keyOf(conid, exchange));
        }

        /** The position of the conid on any exchange, or null. */
        public Position2 find(int conid) {
            // When the conid is stored under several exchanges, which one comes back depends on
            // the map's order.
            for (Position2 position : positions.values()) {
                if (position.getConid() == conid) {
                    return position;
                }
            }
            return null;
        }

        /** The position of the conid on the exchange, or null. */
        public Position2 find(int conid, String exchange) {
            return positions.get(keyOf(conid, exchange));
        }
    }
}
