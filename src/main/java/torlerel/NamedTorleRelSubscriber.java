/*
 * Adds a string key to the TorleRel subscriber so it can act as a keyed record, and passes that
 * key into every subscription it creates. It also remembers the last tick id seen for TOP market
 * data. The deep flags given at construction become its keys.
 */
package torlerel;

import java.util.Set;

import jccp.MarketDataType;

import jclient.Contract2;
import jclient.MarketDataSubscription;

import rallero.KeyedRecord;

public class NamedTorleRelSubscriber extends TorleRelSubscriber implements KeyedRecord {

    private final String key;
    private int topValue;

    public String getKey() {
        return key;
    }

    public int getTopValue() {
        return topValue;
    }

    public NamedTorleRelSubscriber(TickRequestContext source, TickTag torleRel, String key, Set deepFlags) {
        super(source, torleRel);
        this.key = key;
        setKeys(deepFlags);
    }

    /**
     * Only TOP updates move topValue; every other market data type leaves it unchanged.
     */
    public final void updateTopValue(int tickId, MarketDataType rtq) {
        if (rtq == MarketDataType.TOP) {
            topValue = tickId;
        }
    }

    @Override
    public MarketDataSubscription createSubscription(Contract2 contract, MarketDataType rtq, boolean secondary) {
        final MarketDataSubscription sub = new MarketDataSubscription(this, contract, getTorleRel().getDescription(contract),
                getTorleRel().getValueCode(contract), getTorleRel().getContract(contract),
                getTorleRel().getEffectiveTag(), getTorleRel().getPriority(),
                getTorleRel().getPositions(contract), contract.getSymbol(), contract.getCurrency(),
                contract.getDisplayName(), contract.getDescription(), key, false, rtq);
        sub.setPending(false);
        // A snapshot is copied in only when this subscriber is already subscribed for rtq, so a
        // new subscription sees the last value at once.
        if (isSubscribed(rtq) && sub.getSnapshot() == null) {
            sub.setSnapshot(getSnapshot(rtq));
        }
        return sub;
    }
}
