/*
 * Holds the bid and ask sides of one symbol's market depth and keeps one changed flag per
 * subscriber. Callers pass applyBid or applyAsk one of the shared DepthUpdater strategies, which
 * edits that side's map and reports whether it changed. Any change raises every subscriber flag.
 * publishUpdate hands the whole book to the receiver's depth listener only while the TWS flag is
 * raised. consumeFlag reads and clears one flag, and clear empties both sides and lowers all
 * flags.
 */
package rallero.esignal;

import java.util.Arrays;

import rallero.esignal.IMarketDepthData.Subscriber;
import jutils.StringUtils;

class DepthBook2 implements DepthBookView {

    public static final DepthUpdater insertUpdater = new AskQuoteValidator();
    public static final DepthUpdater updateUpdater = new TradeUpdater();
    public static final DepthUpdater deleteUpdater = new DeleteUpdater();
    public static final DepthUpdater resetUpdater = new ResetUpdater();
    /** A cancelled order leaves the book as a deleted one does. */
    public static final DepthUpdater cancelUpdater = deleteUpdater;
    /** A zero price takes the entry out, as insertUpdater does for it. */
    public static final DepthUpdater zeroPriceUpdater = insertUpdater;
    public static final DepthPublisher noopPublisher = new DepthBook();
	
    private final SymbolStateMap bidSide = new SymbolStateMap(false);
    private final SymbolStateMap askSide = new SymbolStateMap(true);
    private final String symbol;
    private final Level1Type type;
    // updates are only published while set; cleared once publishing fails
    private boolean ignoreUpdates = true;
    /**
     * One flag per subscriber, indexed by Subscriber.index(), so index() must return 0 or 1 or the
     * array access throws.
     */
    private boolean[] subscriberFlags = new boolean[2];
    private final DepthPublisher publisher;
    private final String tag;

    public DepthBook2(String symbol, Level1Type type, DepthPublisher publisher, String tag) {
        this.symbol = symbol;
        this.type = type;
        this.publisher = publisher;
        this.tag = tag;
    }

    public DepthBook2(String symbol, Level1Type type, DepthPublisher publisher) {
        this(symbol, type, publisher, null);
    }

    /**
     * Returns the flag and lowers it, so a second call with no change in between returns false.
     */
    public boolean consumeFlag(Subscriber subscriber) {
        boolean flag = this.subscriberFlags[subscriber.index()];
        this.subscriberFlags[subscriber.index()] = false;
        return flag;
    }

    /**
     * Returns the previous value and leaves the flag raised: on a lowered flag the first call
     * returns false and the next returns true.
     */
    public synchronized boolean testAndSetFlag(Subscriber subscriber) {
        boolean flag = this.subscriberFlags[subscriber.index()];
        this.subscriberFlags[subscriber.index()] = true;
        return flag;
    }

    public synchronized void markAllChanged() {
        for (int i = 0; i < this.subscriberFlags.length; i++) {
            this.subscriberFlags[i] = true;
        }
    }

    public DepthLevel[] getBids() {
        return this.bidSide.copyAll();
    }

    public DepthLevel[] getAsks() {
        return this.askSide.copyAll();
    }

    public synchronized boolean isEmpty() {
        return this.bidSide.size() == 0 && this.askSide.size() == 0;
    }

    /**
     * Afterwards publishUpdate returns early until an apply reports a change or markAllChanged is
     * called.
     */
    public synchronized void clear() {
        this.bidSide.clear();
        this.askSide.clear();
        for (int i = 0; i < this.subscriberFlags.length; i++) {
            this.subscriberFlags[i] = false;
        }
    }

    /**
     * Flags are only ever raised here. With flags [true, false], a change gives [true, true],
     * while no change leaves them as they were, so an update that changes nothing never hides an
     * earlier one.
     */
    public synchronized void applyBid(String operation, String ex, long tickSeq, double price, int size, DepthUpdater updater) {
        boolean changed = updater.apply(this.publisher, this.tag, this.bidSide, operation, ex, tickSeq, price, size);
        for (int i = 0; i < this.subscriberFlags.length; i++) {
            this.subscriberFlags[i] |= changed;
        }
    }

    public synchronized void applyAsk(String operation, String ex, long tickSeq, double price, int size, DepthUpdater updater) {
        boolean changed = updater.apply(this.publisher, this.tag, this.askSide, operation, ex, tickSeq, price, size);
        for (int i = 0; i < this.subscriberFlags.length; i++) {
            this.subscriberFlags[i] |= changed;
        }
    }

    /**
     * Only the TWS flag is checked, and it is not lowered here. The listener runs outside the
     * monitor, so it can call back into getBids or getAsks. After a RuntimeException is caught,
     * every later call returns at the first check, because nothing shown sets ignoreUpdates back.
     */
    public void publishUpdate(boolean force) {
        if (EsignalQuoteReceiver.isDepthDebug()) {
            StringUtils.debug("Level2 updated for " + this.symbol + ". Ignore: " + !this.ignoreUpdates + ". Changed: " + Arrays.toString(this.subscriberFlags));
        }
        if (!this.ignoreUpdates) {
            return;
        }
        synchronized (this) {
            if (!this.subscriberFlags[Subscriber.TWS.index()]) {
                return;
            }
        }
        try {
            EsignalQuoteReceiver.getInstance().getDepthListener().onDepthUpdate(symbol, this, type, force);
        } catch (RuntimeException e) {
            StringUtils.error("Failed to process market depth data", e);
            this.ignoreUpdates = false;
        }
    }

    @Override
    public String toString() {
        return getClass().getName() + " symbol=" + this.symbol + " type=" + this.type;
    }

}
