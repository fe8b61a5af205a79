package feature.algotrader.conditions;

import jclient.Contract2;
import jclient.PriceType;

/**
 * The market data an average panel takes directly: the price type of one contract. Two are equal
 * for the same contract and type.
 */
class Subscription {
    private final Contract2 source;
    private final PriceType priceType;

    Subscription(MovingAverageConditionPanel2 panel, Contract2 source, PriceType priceType) {
        this.source = source;
        this.priceType = priceType;
    }

    Contract2 getSource() {
        return source;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Subscription)) {
            return false;
        }
        Subscription other = (Subscription) o;
        // The contract is compared by identity, in line with identityHashCode below. Two distinct
        // Contract2 objects for the same instrument are different subscriptions.
        return source == other.source && priceType == other.priceType;
    }

    @Override
    public int hashCode() {
        // A null price type hashes as 0, so the hash stays consistent with equals.
        return System.identityHashCode(source) * 31 + (priceType == null ? 0 : priceType.hashCode());
    }
}
