package elrelin;

import jclient.Contract2;

/**
 * A quote loaded for a contract, with the statistics shown beside it (null when none). Quotes sort
 * by symbol, then expiry, right and strike.
 */
class OptionStatisticsKind implements Comparable {
    private final Contract2 contract;
    private final Object statistics;

    OptionStatisticsKind(Contract2 contract, Object statistics) {
        this.contract = contract;
        this.statistics = statistics;
    }

    Contract2 getContract() {
        return contract;
    }

    Object getStatistics() {
        return statistics;
    }

    public int compareTo(Object o) {
        // Comparing with any other type throws ClassCastException.
        Contract2 other = ((OptionStatisticsKind) o).contract;
        int result = compareText(contract.getSymbol(), other.getSymbol());
        if (result == 0) {
            // Expiries compare as text, so they order by date only in a fixed-width form such as
            // yyyyMMdd.
            result = compareText(contract.getExpiry(), other.getExpiry());
        }
        if (result == 0) {
            result = Character.compare(contract.getRight(), other.getRight());
        }
        if (result == 0) {
            result = Double.compare(contract.getStrike(), other.getStrike());
        }
        return result;
    }

    private static int compareText(String a, String b) {
        if (a == null || b == null) {
            // A null sorts before any text; two nulls are equal.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a.compareTo(b);
    }
}
