/*
 * Holds the live market data of one contract: quote prices and sizes, auction state, volumes,
 * VWAPs, closes and per-view records. Update code fills it through setters, and views and the
 * option model read it through getters and text formatters. Value setters such as setBid2 also set
 * the matching has-flag through isValid, which treats NaN, infinities and MAX_VALUE markers as
 * missing. One listener list, guarded by the object's lock, is copied before fireChanged or
 * setFrozen call out, and each call is chosen by the listener's type. requestPrices fills the
 * price from the quotes, either at once or later through a one-shot Swing timer.
 */
package jclient;

public class AuctionData extends DataUpdate implements AccessLevelSource, QuoteUpdate {

    private final EvData evData = new EvData();
    /**
     * The getter hands out this live synchronized map, so a caller that iterates it must
     * synchronize on the map itself, as Collections.synchronizedMap requires.
     */
    private final java.util.Map<Integer, Object> futurePremiums =
            java.util.Collections.synchronizedMap(new java.util.HashMap<Integer, Object>());

    /** The future coefficients of the index, by future params id. */
    public java.util.Map<Integer, Object> getFuturePremiums() {
        return futurePremiums;
    }

    /**
     * Starts empty, so hasChanged answers false for every part until setChanged adds it; only
     * setChanged alters the set.
     */
    private final java.util.Set<jclient.record.RecordChangeEnum> changes =
            java.util.Collections.synchronizedSet(java.util.EnumSet.noneOf(jclient.record.RecordChangeEnum.class));

    /** Whether the given part changed with the last update. */
    public boolean hasChanged(jclient.record.RecordChangeEnum part) {
        return changes.contains(part);
    }

    /** Records the parts that changed with an update. */
    public void setChanged(jclient.record.RecordChangeEnum part, boolean changed) {
        // Setting true twice keeps one entry, and removing a part that is absent does nothing.
        if (changed) {
            changes.add(part);
        } else {
            changes.remove(part);
        }
    }

    /** The values converted under the contract's EV rule. */
    public EvData getEvData() {
        return evData;
    }

    /** Tells the registered AuctionDataListeners that the data changed. */
    public void fireChanged() {
        // The list is copied under the lock and the listeners are called outside it, so a listener
        // that adds or removes listeners during its call cannot break the loop, and no lock is
        // held while listener code runs.
        Object[] current;
        synchronized (this) {
            current = listeners.toArray();
        }
        for (Object listener : current) {
            // A listener that implements both interfaces gets only onUpdate; listeners of any
            // other type in the shared list are skipped.
            if (listener instanceof AuctionDataListener) {
                ((AuctionDataListener) listener).onUpdate(this);
            } else if (listener instanceof ChangeListener2) {
                ((ChangeListener2) listener).onChange(this);
            }
        }
    }

    public void fireUpdate() {
        // Gives the same notification as fireChanged, through a second name.
        fireChanged();
    }

    /** Told the market data as it is now. */
    public interface SnapshotListener {
        void onSnapshot(AuctionData data);
    }

    /** Hands the listener this market data as it is now, on the event thread. */
    public void requestSnapshot(final SnapshotListener listener) {
        // Nothing is copied: the listener reads this object's fields when the event thread runs
        // it, so it sees any updates made between the call and that moment.
        javax.swing.SwingUtilities.invokeLater(() -> listener.onSnapshot(this));
    }

    private double lastPrice;
    /**
     * Holds listeners of mixed types, so every dispatch checks the type. Each access is
     * synchronized on this object.
     */
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();
    private double largeBidPrice;
    private double largeAskPrice;
    /**
     * Each has-flag, such as bid, pairs with a value field, such as bid2. The value setter keeps
     * the flag in step, while the flag setter changes only the flag.
     */
    private boolean bid;
    private double bid2;
    private boolean ask;
    private double ask2;
    private jclient.record.Quote quote = new jclient.record.Quote();
    private boolean price;
    private boolean subscribed;
    private boolean requested;
    private jclient.record.QuoteRecord record;
    private int openInterest;
    private int openInterestEntries;
    private double ibRate;
    private double impliedVolatility;
    private boolean showMdButtons;
    private double updateTime;
    private boolean unavailable;
    private boolean marked;
    private boolean valid;
    private boolean finalValue;
    private jclient.record.PriceRecord priceRecord;
    /**
     * The auction-price flag and value are set separately: setAuctionPrice2 leaves this flag
     * alone.
     */
    private boolean auctionPrice;
    private double auctionPrice2;
    private double closePrice;
    private double markPrice;
    private double high;
    private double low;
    private boolean frozen;
    /**
     * The has-flag for lastPrice, which setLastPrice derives and setLastPrice2 can override.
     */
    private boolean lastPrice2;
    /** Integer.MAX_VALUE marks a volume not delivered. */
    private int yesterdayVolume = Integer.MAX_VALUE;
    private boolean halted;
    private boolean inAuction;
    private boolean imbalanced;
    private long totalVolume;
    private long auctionVolumeFx;
    private double closeValue;
    private long auctionVolume;

    /** Values the positions held in this data's contract. */
    public Valuation getValuation() {
        // Builds a new Valuation on every call, so repeated calls do not share one.
        return new Valuation(this);
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
        // setLastPrice(Double.MAX_VALUE) stores the marker and makes hasLastPrice false, while
        // setLastPrice(0) counts as present.
        this.lastPrice2 = isValid(lastPrice);
    }

    public synchronized void unsubscribe(Object listener) {
        // unsubscribe, removeSubscriber, removeListener and removeQuoteListener all remove from
        // the same list; removing a listener that is absent does nothing.
        listeners.remove(listener);
    }

    /** The listeners subscribed to this data. */
    public synchronized java.util.List<Object> getListeners() {
        // Returns a copy, so the caller can iterate it without the lock while listeners are added
        // or removed.
        return new java.util.ArrayList<Object>(listeners);
    }

    public double getLargeBidPrice() {
        return largeBidPrice;
    }

    public void setLargeBidPrice(double largeBidPrice) {
        this.largeBidPrice = largeBidPrice;
    }

    public double getLargeAskPrice() {
        return largeAskPrice;
    }

    public void setLargeAskPrice(double largeAskPrice) {
        this.largeAskPrice = largeAskPrice;
    }

    public boolean hasBid() {
        return bid;
    }

    public void setBid(boolean bid) {
        this.bid = bid;
    }

    public double getBid() {
        return bid2;
    }

    public void setBid2(double bid2) {
        this.bid2 = bid2;
        // setBid2(Integer.MAX_VALUE) stores 2147483647.0, which isValid rejects, so hasBid becomes
        // false.
        this.bid = isValid(bid2);
    }

    public boolean hasAsk() {
        return ask;
    }

    public void setAsk(boolean ask) {
        this.ask = ask;
    }

    public double getAsk() {
        return ask2;
    }

    public void setAsk2(double ask2) {
        this.ask2 = ask2;
        // Works like setBid2: an invalid ask clears hasAsk.
        this.ask = isValid(ask2);
    }

    public synchronized void removeSubscriber(Object listener) {
        listeners.remove(listener);
    }

    public jclient.record.Quote getQuote() {
        return quote;
    }

    private final jclient.record.Quote alternateQuote = new jclient.record.Quote();

    /** The quote of the calculated value, shown instead of the last price where a view asks for it. */
    public jclient.record.Quote getAlternateQuote() {
        return alternateQuote;
    }

    /**
     * Whether the last price equals the reference price (closer than the default precision), or
     * either is not known; the market rule is the contract's rule id.
     */
    public boolean isUnchanged(int marketRule) {
        // Answers true, meaning unchanged, when the quote is null, has no reference, or its last
        // fails ScannerLayoutKind.isValid. No comparison is made in those cases.
        if (quote == null || !quote.hasReference() || !trader.common.ScannerLayoutKind.isValid(quote.getLast())) {
            return true;
        }
        return trader.common.ScannerLayoutKind.compareDefault(quote.getLast(), quote.getReference()) == 0;
    }

    private jclient.record.Quote comboQuote;

    /** The quote of the combo as a whole, for contracts that use one. */
    public jclient.record.Quote getComboQuote() {
        return comboQuote;
    }

    public void setComboQuote(jclient.record.Quote comboQuote) {
        this.comboQuote = comboQuote;
    }

    public void setQuote(jclient.record.Quote quote) {
        // Accepts null. getQuote then returns null, which isUnchanged already handles.
        this.quote = quote;
    }

    public boolean hasPrice() {
        return price;
    }

    public void setPrice(boolean price) {
        this.price = price;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isRequested() {
        return requested;
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
    }

    public jclient.record.QuoteRecord getRecord() {
        return record;
    }

    public void setRecord(jclient.record.QuoteRecord record) {
        this.record = record;
    }

    public void setOpenInterest(int openInterest) {
        this.openInterest = openInterest;
    }

    public void setOpenInterestEntries(int openInterestEntries) {
        this.openInterestEntries = openInterestEntries;
    }

    public void setIbRate(double ibRate) {
        this.ibRate = ibRate;
    }

    public void setImpliedVolatility(double impliedVolatility) {
        this.impliedVolatility = impliedVolatility;
    }

    public boolean showMdButtons() {
        return showMdButtons;
    }

    public void setShowMdButtons(boolean showMdButtons) {
        // The old value is compared before it is overwritten, so MdButtonsRegistry is told only on
        // a real toggle and not when the same value is set again.
        boolean changed = this.showMdButtons != showMdButtons;
        this.showMdButtons = showMdButtons;
        if (changed) {
            feature.mdbuttons.MdButtonsRegistry.fireChanged(this, null);
        }
    }

    public double getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(double updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isUnavailable() {
        return unavailable;
    }

    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /** False for a missing value: NaN, infinite, or one of the MAX_VALUE markers. */
    public static boolean isValid(double value) {
        // The int and long markers are compared as doubles. For example, 2147483647.0 counts as
        // missing while 2147483646.0, 0 and negative values count as present.
        return !Double.isNaN(value) && !Double.isInfinite(value) && value != Integer.MAX_VALUE
                && value != Long.MAX_VALUE && value != Double.MAX_VALUE;
    }

    public synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public boolean isFinal() {
        return finalValue;
    }

    public void setFinalValue(boolean finalValue) {
        this.finalValue = finalValue;
    }

    /** Marks the data as not requested and not final, so it is asked for again. */
    public void refresh() {
        // Only these two flags are reset. The subscription, the values and the listeners are kept.
        requested = false;
        finalValue = false;
    }

    public synchronized void addListener(Object listener) {
        // Uses List.contains, that is equals, to skip duplicates, so each listener is called once
        // per notification however often it is added.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public jclient.record.PriceRecord getPriceRecord() {
        return priceRecord;
    }

    public void setPriceRecord(jclient.record.PriceRecord priceRecord) {
        this.priceRecord = priceRecord;
    }

    /** The current price record; one holding no price yet when none came. */
    public jclient.record.PriceRecord getSnapshot() {
        // The record is created lazily and stored, so later calls, and getRecord(view) for views
        // with no record of their own, all share this one object.
        if (priceRecord == null) {
            priceRecord = new jclient.record.PriceRecord();
        }
        return priceRecord;
    }

    private jclient.Contract2 instrument;

    /** The contract whose market data this is. */
    public jclient.Contract2 getInstrument() {
        return instrument;
    }

    public void setInstrument(jclient.Contract2 instrument) {
        this.instrument = instrument;
    }

    public boolean hasAuctionPrice() {
        return auctionPrice;
    }

    public void setAuctionPrice(boolean auctionPrice) {
        this.auctionPrice = auctionPrice;
    }

    public double getAuctionPrice() {
        return auctionPrice2;
    }

    public void setAuctionPrice2(double auctionPrice2) {
        // Does not set hasAuctionPrice. getPriceText checks that flag, so callers must also call
        // setAuctionPrice(true) for the price to show.
        this.auctionPrice2 = auctionPrice2;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public double getMarkPrice() {
        return markPrice;
    }

    public void setMarkPrice(double markPrice) {
        this.markPrice = markPrice;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        // As with setShowMdButtons, listeners are told only when the value actually flips.
        boolean changed = this.frozen != frozen;
        this.frozen = frozen;
        if (changed) {
            Object[] current;
            // Copies the list under the lock for the same reason as fireChanged, then calls the
            // listeners outside the lock.
            synchronized (this) {
                current = listeners.toArray();
            }
            for (Object listener : current) {
                // Only FrozenListener instances hear about this, and each gets the new value.
                if (listener instanceof torlerel.FrozenListener) {
                    ((torlerel.FrozenListener) listener).onFrozenChanged(frozen);
                }
            }
        }
    }

    public boolean hasLastPrice() {
        return lastPrice2;
    }

    public void setLastPrice2(boolean lastPrice2) {
        this.lastPrice2 = lastPrice2;
    }

    public int getYesterdayVolume() {
        return yesterdayVolume;
    }

    public void setYesterdayVolume(int yesterdayVolume) {
        this.yesterdayVolume = yesterdayVolume;
    }

    /** Yesterday's volume as text of the given kind; null while it is missing. */
    public String formatYesterdayVolume(VolumeFormatType type) {
        // The field starts at Integer.MAX_VALUE, so the text stays null until setYesterdayVolume
        // delivers a real count.
        return yesterdayVolume == Integer.MAX_VALUE ? null
                : trader.common.VolumeText.format(getContract(), yesterdayVolume, type);
    }

    public boolean isHalted() {
        return halted;
    }

    public void setHalted(boolean halted) {
        this.halted = halted;
    }

    public boolean inAuction() {
        return inAuction;
    }

    public void setInAuction(boolean inAuction) {
        this.inAuction = inAuction;
    }

    public boolean isImbalanced() {
        return imbalanced;
    }

    public void setImbalanced(boolean imbalanced) {
        this.imbalanced = imbalanced;
    }

    public long getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(long totalVolume) {
        this.totalVolume = totalVolume;
    }

    public long getAuctionVolumeFx() {
        return auctionVolumeFx;
    }

    public void setAuctionVolumeFx(long auctionVolumeFx) {
        this.auctionVolumeFx = auctionVolumeFx;
    }

    public double getCloseValue() {
        return closeValue;
    }

    public void setCloseValue(double closeValue) {
        this.closeValue = closeValue;
    }

    public long getAuctionVolume() {
        return auctionVolume;
    }

    public void setAuctionVolume(long auctionVolume) {
        this.auctionVolume = auctionVolume;
    }

    public double getImpliedVolatility() {
        return impliedVolatility;
    }

    private int optionVolume;
    /**
     * Starts at Double.MAX_VALUE, which isValid rejects, so getVwap(null) returns null until a
     * day's VWAP is set.
     */
    private double vwapValue = Double.MAX_VALUE;
    /**
     * Keyed by the source object through equals and hashCode. It is a plain HashMap with no lock.
     */
    private final java.util.Map<Object, Double> sourcedVwaps = new java.util.HashMap<Object, Double>();
    private int imbalance;
    private boolean imbalanceNeutral;
    private boolean bidSize;
    private boolean askSize;
    private double bidSize2;
    private double askSize2;
    private int volume;

    public int getOptionVolume() {
        return optionVolume;
    }

    public void setOptionVolume(int optionVolume) {
        this.optionVolume = optionVolume;
    }

    public int getOpenInterest() {
        return openInterest;
    }

    /** The day's volume-weighted average price; Double.MAX_VALUE while none came. */
    public double getVwapValue() {
        return vwapValue;
    }

    public void setVwapValue(double vwapValue) {
        this.vwapValue = vwapValue;
    }

    /** Keeps the VWAP a source (such as an N-minute VWAP) delivered. */
    public void setVwap(Object source, double value) {
        // A later value for the same source replaces the earlier one.
        sourcedVwaps.put(source, Double.valueOf(value));
    }

    /** The VWAP of the source as text; the day's VWAP for no source; null while there is none. */
    public Object getVwap(Object source) {
        // Three cases. A null source reads vwapValue. A known source reads its stored value. An
        // unknown source falls to Double.MAX_VALUE and yields null. For example, vwapValue 12.3
        // with a null source gives "12.30". A source whose stored value is NaN gives null and does
        // not fall back to the day's VWAP.
        Double sourced = source == null ? null : sourcedVwaps.get(source);
        double value = sourced != null ? sourced.doubleValue() : source == null ? vwapValue : Double.MAX_VALUE;
        return isValid(value) ? format(value) : null;
    }

    public int getImbalance() {
        return imbalance;
    }

    public void setImbalance(int imbalance) {
        this.imbalance = imbalance;
    }

    public boolean isImbalanceNeutral() {
        return imbalanceNeutral;
    }

    public void setImbalanceNeutral(boolean imbalanceNeutral) {
        this.imbalanceNeutral = imbalanceNeutral;
    }

    public boolean hasBidSize() {
        return bidSize;
    }

    public void setBidSize(boolean bidSize) {
        this.bidSize = bidSize;
    }

    public boolean hasAskSize() {
        return askSize;
    }

    public void setAskSize(boolean askSize) {
        this.askSize = askSize;
    }

    public double getBidSize() {
        return bidSize2;
    }

    public void setBidSize2(double bidSize2) {
        this.bidSize2 = bidSize2;
        // Same rule as setBid2: an invalid size clears hasBidSize.
        this.bidSize = isValid(bidSize2);
    }

    public double getAskSize() {
        return askSize2;
    }

    public void setAskSize2(double askSize2) {
        this.askSize2 = askSize2;
        this.askSize = isValid(askSize2);
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    private jclient.Contract2 contract;

    public jclient.Contract2 getContract() {
        return contract;
    }

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }

    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Starts as an empty Position, so getPosition returns non-null until setPosition replaces it,
     * possibly with null.
     */
    private jclient.Position position = new jclient.Position();

    public jclient.Position getPosition() {
        return position;
    }

    public void setPosition(jclient.Position position) {
        this.position = position;
    }

    /** A request for the position of the contract. */
    public jclient.PositionRequest getPositionRequest() {
        return new jclient.PositionRequest(this);
    }

    /**
     * Runs during field initialization, so the DailyPnl constructor gets this object while fields
     * declared further down still hold their default values.
     */
    private jclient.DailyPnl dailyPnl = new jclient.DailyPnl(this);

    public jclient.DailyPnl getDailyPnl() {
        return dailyPnl;
    }

    public void setDailyPnl(jclient.DailyPnl dailyPnl) {
        this.dailyPnl = dailyPnl;
    }

    private int bidFlag;
    private int askFlag;
    private double price2;
    private double close;
    private int bidChange;
    private int askChange;

    public int getBidFlag() {
        return bidFlag;
    }

    public void setBidFlag(int bidFlag) {
        this.bidFlag = bidFlag;
    }

    public int getAskFlag() {
        return askFlag;
    }

    public void setAskFlag(int askFlag) {
        this.askFlag = askFlag;
    }

    public double getPrice() {
        return price2;
    }

    public void setPrice2(double price2) {
        this.price2 = price2;
        // Keeps hasPrice in step with the stored price, as the other value setters do.
        this.price = isValid(price2);
    }

    /**
     * Asks for the price of the given kind: the callback runs at once when the quotes already
     * give it, else once the timeout (ms) has passed, with the price taken from the quotes then.
     */
    public void requestPrices(final PriceType type, int timeoutMs, final Runnable onPrices) {
        // On the fast path the callback runs synchronously on the calling thread, before
        // requestPrices returns.
        if (takePrice(type)) {
            onPrices.run();
            return;
        }
        // The Swing timer fires on the event thread, and a negative timeout is clamped to 0. The
        // callback runs even if takePrice fails again, in which case the price keeps its old
        // value.
        javax.swing.Timer timer = new javax.swing.Timer(Math.max(0, timeoutMs), e -> {
            takePrice(type);
            onPrices.run();
        });
        // Without this the timer would fire repeatedly and run the callback again after each
        // delay.
        timer.setRepeats(false);
        timer.start();
    }

    /** Sets the price from the quotes; false while they do not give it yet. */
    private boolean takePrice(PriceType type) {
        // BID with a bid of 10.0 sets the price to 10.0. BIDASK_MIDPOINT needs both sides: a bid
        // of 10.0 and an ask of 10.5 give 10.25. LAST accepts any last price other than
        // Double.MAX_VALUE and 0. Any other type returns false.
        if (type == PriceType.BID && hasBid()) {
            setPrice2(getBid());
        } else if (type == PriceType.ASK && hasAsk()) {
            setPrice2(getAsk());
        } else if (type == PriceType.BIDASK_MIDPOINT && hasBid() && hasAsk()) {
            setPrice2((getBid() + getAsk()) / 2);
        } else if (type == PriceType.LAST && lastPrice != Double.MAX_VALUE && lastPrice != 0) {
            setPrice2(lastPrice);
        } else {
            return false;
        }
        return true;
    }

    public double getClose() {
        return close;
    }

    /** The close of the source as text: 0 is the session's own close, any other the data source's; null when missing. */
    public Object getClose(int closeSource) {
        // closeSource 0 formats close. Any other value, for example 1, formats closeValue instead.
        // An invalid value gives null.
        double value = closeSource == 0 ? close : closeValue;
        return isValid(value) ? format(value) : null;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public int getBidChange() {
        return bidChange;
    }

    public void setBidChange(int bidChange) {
        this.bidChange = bidChange;
    }

    public int getAskChange() {
        return askChange;
    }

    public void setAskChange(int askChange) {
        this.askChange = askChange;
    }

    /**
     * One entry per view. Views with no entry return null here; getStatistics() without an
     * argument supplies empty statistics instead.
     */
    private final java.util.Map<TopView, VolumeStatistics> statistics = new java.util.HashMap<TopView, VolumeStatistics>();

    public VolumeStatistics getStatistics(TopView view) {
        return statistics.get(view);
    }

    public void setStatistics(TopView view, VolumeStatistics stats) {
        statistics.put(view, stats);
    }

    private final java.util.Map<TopView, jclient.record.Snapshot> snapshots = new java.util.HashMap<TopView, jclient.record.Snapshot>();

    /** The view's last snapshot; one holding no volumes when none came yet. */
    public jclient.record.Snapshot getSnapshot(TopView view) {
        jclient.record.Snapshot snapshot = snapshots.get(view);
        // The Snapshot(-1, -1) default is built fresh on each call and not stored, so changes made
        // to it are lost.
        return snapshot != null ? snapshot : new jclient.record.Snapshot(-1, -1);
    }

    public void setSnapshot(TopView view, jclient.record.Snapshot snapshot) {
        snapshots.put(view, snapshot);
    }

    /** Equal to within a millionth of the larger magnitude. */
    public static boolean approximatelyEqual(double a, double b) {
        // The tolerance is relative but never below 1e-6. For example, 1000 and 1000.0005 differ
        // by 0.0005, which is within 0.001, so they are equal. 0 and 0.0000005 are also equal
        // because of the 1.0 floor.
        return Math.abs(a - b) <= 1e-6 * Math.max(1.0, Math.max(Math.abs(a), Math.abs(b)));
    }

    public static boolean isValidSize(int size) {
        // Zero is a valid size. Negative sizes and the Integer.MAX_VALUE marker are not.
        return size >= 0 && size != Integer.MAX_VALUE;
    }

    private int largeBidSize;
    private int largeAskSize;

    /** The size, in lots, of the large bid at getLargeBidPrice. */
    public int getLargeBidSize() {
        return largeBidSize;
    }

    public void setLargeBidSize(int largeBidSize) {
        this.largeBidSize = largeBidSize;
    }

    /** The size, in lots, of the large offer at getLargeAskPrice. */
    public int getLargeAskSize() {
        return largeAskSize;
    }

    public void setLargeAskSize(int largeAskSize) {
        this.largeAskSize = largeAskSize;
    }

    /** Adds the listener for the kinds of change the flags name. */
    public void addListener(Object listener, int flags) {
        // Goes through addListener(Object), so the duplicate check and the lock apply.
        addListener(listener);
    }

    /** Same as addListener(listener, flags). */
    public void subscribe(Object listener, int flags) {
        addListener(listener, flags);
    }

    /** Same as requestPrices: the callback runs once the price of the kind is taken. */
    public void requestPrice(PriceType type, int timeoutMs, Runnable onPrice) {
        requestPrices(type, timeoutMs, onPrice);
    }

    /** The last price and implied volatility as the option model reads them. */
    public optionmodel.TopData getTop(TopView view) {
        // A last price of 0, or an invalid one, reaches the option model as Double.MAX_VALUE. For
        // volatility only invalid values are replaced, so an implied volatility of 0 passes
        // through unchanged.
        double last = isValid(lastPrice) && lastPrice != 0 ? lastPrice : Double.MAX_VALUE;
        return new optionmodel.TopData(last, isValid(impliedVolatility) ? impliedVolatility : Double.MAX_VALUE);
    }

    /** The bid in the format; an empty string when there is none. */
    public String getBidPrice(ContractPriceFormat format) {
        // These quote formatters return an empty string for a missing value, while the auction
        // text getters below return null.
        return hasBid() ? format.format(getBid()) : "";
    }

    public String getAskPrice(ContractPriceFormat format) {
        return hasAsk() ? format.format(getAsk()) : "";
    }

    public String getBidSize(ContractPriceFormat format) {
        return hasBidSize() ? format.formatSize(getBidSize()) : "";
    }

    public String getAskSize(ContractPriceFormat format) {
        return hasAskSize() ? format.formatSize(getAskSize()) : "";
    }

    private double premium = Double.MAX_VALUE;

    /** The index arbitrage premium; Double.MAX_VALUE when none was delivered. */
    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    /** The auction price as shown; null while there is none. */
    public String getPriceText() {
        // A set flag with an invalid value still gives "", because format returns an empty string
        // for missing values.
        return hasAuctionPrice() ? format(getAuctionPrice()) : null;
    }

    /** The auction volume as shown; null while there is none. */
    public String getVolumeText() {
        // Zero volume means none and gives null. Otherwise the number is grouped with the default
        // locale's separator, for example 1234567 becomes 1,234,567 in an English locale.
        return getAuctionVolume() == 0 ? null : String.format("%,d", Long.valueOf(getAuctionVolume()));
    }

    /** The auction imbalance as shown; null when the auction is not imbalanced. */
    public String getImbalanceText() {
        // When the flag is set the imbalance is shown even if it is 0.
        return isImbalanced() ? String.format("%,d", Integer.valueOf(getImbalance())) : null;
    }

    /** The value with two decimals, e.g. "12.35"; an empty string for a missing value. */
    public static String format(double value) {
        // Formats with the default locale, so the decimal separator can be a comma. For example,
        // 3.14159 becomes "3.14".
        return isValid(value) ? String.format("%.2f", Double.valueOf(value)) : "";
    }

    /**
     * Per-view day records, filled through setRecord(view, record). It is a plain HashMap with no
     * lock.
     */
    private final java.util.Map<TopView, jclient.record.PriceRecord> viewRecords = new java.util.HashMap<TopView, jclient.record.PriceRecord>();

    /** The day's prices as the view shows them: the view's own when it has some, else the current ones. */
    public jclient.record.PriceRecord getRecord(TopView view) {
        jclient.record.PriceRecord viewRecord = viewRecords.get(view);
        // The fallback goes through getSnapshot, so reading a view with no record of its own can
        // create and store the shared current record.
        return viewRecord != null ? viewRecord : getSnapshot();
    }

    public void setRecord(TopView view, jclient.record.PriceRecord priceRecord) {
        viewRecords.put(view, priceRecord);
    }

    /** The open, last and close of the data the key names, as one snapshot. */
    public jclient.record.SnapshotRecord getRecord(long dataKey) {
        // The close here is the close field, as getClose() returns it, not closeValue.
        return new jclient.record.SnapshotRecord(getSnapshot().getOpen(), getLastPrice(), getClose());
    }

    /** Colours the text by the sign of the change from the close: up positive, down negative. */
    public void applyChangeColors(java.awt.Component comp, long dataKey) {
        jclient.record.SnapshotRecord rec = getRecord(dataKey);
        // When either price is invalid, or when the change is exactly 0, the component keeps
        // whatever colours it already had. For example, a last of 101 against a close of 100 gives
        // +1 and the positive colour.
        if (!isValid(rec.getLast()) || !isValid(rec.getClose())) {
            return;
        }
        double change = rec.getLast() - rec.getClose();
        if (change > 0) {
            jutils.Colors.setPositive(comp);
        } else if (change < 0) {
            jutils.Colors.setNegative(comp);
        }
    }

    /** Colours the text by the sign of the change since the open: up positive, down negative. */
    public void applyChangeSinceOpenColors(java.awt.Component comp, long dataKey) {
        jclient.record.SnapshotRecord rec = getRecord(dataKey);
        // Same rules as applyChangeColors, measured against the open of the current record instead
        // of the close.
        if (!isValid(rec.getLast()) || !isValid(rec.getOpen())) {
            return;
        }
        double change = rec.getLast() - rec.getOpen();
        if (change > 0) {
            jutils.Colors.setPositive(comp);
        } else if (change < 0) {
            jutils.Colors.setNegative(comp);
        }
    }

    private final jclient.UnderlyingData underlyingData = new jclient.UnderlyingData();

    /** What the data carries about the underlying of the contract. */
    public jclient.UnderlyingData getUnderlyingData() {
        return underlyingData;
    }

    /** The statistics of the regular view; empty ones while none came. */
    public VolumeStatistics getStatistics() {
        // Empty statistics built here are not stored, so each call without data returns a new
        // object.
        VolumeStatistics stats = getStatistics(TopView.REGULAR);
        return stats != null ? stats : new VolumeStatistics();
    }

    /**
     * These three collections are concurrent, unlike the per-view maps, so they can be read and
     * written from several threads without extra locking.
     */
    private final java.util.Map<String, Object> converters = new java.util.concurrent.ConcurrentHashMap<String, Object>();
    private final java.util.Map<Integer, Double> deltaPrices = new java.util.concurrent.ConcurrentHashMap<Integer, Double>();
    private final java.util.Set<Object> requestKeys = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The price converters of instruments priced off this data, by their params key. */
    public java.util.Map<String, Object> getConverters() {
        return converters;
    }

    /** Prices of dependent instruments converted into this data's terms, by their conid. */
    public java.util.Map<Integer, Double> getDeltaPrices() {
        return deltaPrices;
    }

    /** Registers a request for this data under the key; the data is asked for again. */
    public void register(Object requestKey, int flags) {
        // Set.add is true only for a key not seen before, so only the first register of each
        // distinct key resets the request state. Repeating a key does nothing.
        if (requestKeys.add(requestKey)) {
            refresh();
        }
    }

    /** Runs the action against this data now. */
    public void post(Runnable action) {
        // Runs synchronously on the calling thread, with no queueing or thread switch.
        action.run();
    }

    public synchronized void removeQuoteListener(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Gives the label the colours of a price box in the view: white on black for the regular view,
     * white on the frozen blue for frozen data, black on white otherwise.
     */
    public void styleLabel(javax.swing.JLabel label, TopView view) {
        // A JLabel is not opaque by default and would not paint its background, so this must come
        // before the colours take effect.
        label.setOpaque(true);
        if (view == TopView.REGULAR) {
            label.setBackground(java.awt.Color.BLACK);
            label.setForeground(java.awt.Color.WHITE);
        } else if (view == TopView.FROZEN) {
            label.setBackground(new java.awt.Color(0, 102, 204));
            label.setForeground(java.awt.Color.WHITE);
        } else {
            label.setBackground(java.awt.Color.WHITE);
            label.setForeground(java.awt.Color.BLACK);
        }
    }
}
