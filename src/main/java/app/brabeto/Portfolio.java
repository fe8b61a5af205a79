/*
 * Keeps the positions of one portfolio keyed by contract id, in the order each contract first
 * arrived, and tells two lists of ChangeListeners about changes. setPosition, removePosition and
 * refreshPosition fire one event per position to the position listeners. update and clearPositions
 * swap the whole map and fire a single reset event to the portfolio listeners. Server field
 * updates go through processUpdates into a second map, and contract lookups register listeners
 * between newSession and positionDone. The maps and the snapshot-request set are guarded by the
 * object's monitor, but listeners are always called after the lock is released.
 */
package app.brabeto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrotor.PortfolioType;

/**
 * The positions of one kind of portfolio, by contract id. Portfolio listeners hear when the set
 * of positions is replaced, position listeners when a single position changes.
 */
public class Portfolio implements riskenv.ia.PortfolioIf, PortfolioDefinition, portfolio.PortfolioInfo {
    /**
     * Null only through the protected constructor with no type; getName then gives an empty
     * string.
     */
    private final PortfolioType type;
    /**
     * LinkedHashMap keeps first-insertion order: replacing the position of a contract already
     * present keeps its old place, so getPositions and getValue indexes stay stable across
     * updates.
     */
    private final Map<Integer, FxPosition> positions = new LinkedHashMap<>();
    /**
     * Copy-on-write lists let listeners be added or removed while an event is being fired: fire
     * iterates a snapshot, so a listener removed mid-fire still gets the current event and no
     * ConcurrentModificationException arises.
     */
    private final List<ChangeListener> portfolioListeners = new CopyOnWriteArrayList<>();
    private final List<ChangeListener> positionListeners = new CopyOnWriteArrayList<>();

    /**
     * The type must not be null here, since register is called on it at once; by then all field
     * initializers have run, so the registered portfolio is fully set up.
     */
    public Portfolio(PortfolioType type) {
        this.type = type;
        type.register(this);
    }

    /** A portfolio of no kind of its own, such as one that gathers the positions of others. */
    protected Portfolio() {
        this.type = null;
    }

    public PortfolioType getType() {
        return type;
    }

    public String getName() {
        return type != null ? type.name() : "";
    }

    public synchronized int size() {
        return positions.size();
    }

    /** The position in the contract, or null when there is none. */
    public synchronized FxPosition position(int conid) {
        return positions.get(conid);
    }

    public FxPosition getPosition(int conid) {
        return position(conid);
    }

    public FxPosition getEntry(int conid) {
        return position(conid);
    }

    /** The position row of the contract, or null when there is none. */
    public FxPosition getRow(int conid) {
        return position(conid);
    }

    /**
     * A plain HashSet, so every access goes through the synchronized methods below.
     */
    private final java.util.Set<Integer> snapshotRequests = new java.util.HashSet<>();

    /** Remembers a snapshot request made for this portfolio. */
    public synchronized void addSnapshotRequest(int snapshotRequestId) {
        snapshotRequests.add(snapshotRequestId);
    }

    /** Whether the snapshot request was made for this portfolio. */
    public synchronized boolean hasSnapshotRequest(int snapshotRequestId) {
        return snapshotRequests.contains(snapshotRequestId);
    }

    /** Adds or replaces the position in its contract and tells the position listeners. */
    public void setPosition(FxPosition position) {
        FxPosition old;
        // Only the map write is locked. The listeners are told after the monitor is released, so a
        // slow listener, or one that takes other locks, doesn't hold up threads waiting on this
        // portfolio.
        synchronized (this) {
            old = positions.put(position.contractId(), position);
        }
        // A missing old position is passed as Integer.MIN_VALUE. A first position of amount 5
        // classifies as s_ADD, a change from 5 to 7 as s_MODIFY, and 5 to 5 as s_UNKNOWN.
        portfolio.PortfolioChangeEvent.EventType type =
                classifyChange(old == null ? Integer.MIN_VALUE : old.amount(), position.amount());
        notifyChange(new portfolio.PortfolioChangeEvent(this, type, position, position.getQuantity()));
    }

    /** Drops all positions and tells the portfolio listeners. */
    public void clearPositions() {
        // A fresh empty list goes through update, so clearing fires the same single s_RESET event
        // to the portfolio listeners rather than one removal per position.
        update(new ArrayList<FxPosition>());
    }

    /** Same as refreshPosition: the position's values changed. */
    public void updatePosition(FxPosition position) {
        refreshPosition(position);
    }

    /** Tells the position listeners that the position's values changed. */
    public void refreshPosition(FxPosition position) {
        // The map is not touched: the event only reports that the held position's values changed.
        notifyChange(new portfolio.PortfolioChangeEvent(this, portfolio.PortfolioChangeEvent.EventType.s_MODIFY, position,
                position.getQuantity()));
    }

    /** Whether the portfolio holds real positions; virtual portfolios hold edited ones. */
    public boolean isReal() {
        return true;
    }

    /** Adds the position (replacing one in its contract). */
    public void addPosition(FxPosition position) {
        setPosition(position);
    }

    /**
     * The kind of a change of a position's amount; Integer.MIN_VALUE stands for a position that
     * does not exist.
     */
    protected portfolio.PortfolioChangeEvent.EventType classifyChange(double oldValue, double newValue) {
        // The checks run in order: appearing, disappearing, then no change. The third test catches
        // both an equal value and the case where neither side exists (MIN_VALUE to MIN_VALUE).
        if (oldValue == Integer.MIN_VALUE && newValue != Integer.MIN_VALUE) {
            return portfolio.PortfolioChangeEvent.EventType.s_ADD;
        }
        if (oldValue != Integer.MIN_VALUE && newValue == Integer.MIN_VALUE) {
            return portfolio.PortfolioChangeEvent.EventType.s_REMOVE;
        }
        if (oldValue == Integer.MIN_VALUE || oldValue == newValue) {
            return portfolio.PortfolioChangeEvent.EventType.s_UNKNOWN;
        }
        return portfolio.PortfolioChangeEvent.EventType.s_MODIFY;
    }

    /** Tells the position listeners of the change. */
    protected void notifyChange(portfolio.PortfolioEvent event) {
        fire(positionListeners, event);
    }

    /** Drops the position and tells the position listeners. */
    public void removePosition(FxPosition position) {
        // A null position is ignored and fires nothing.
        if (position == null) {
            return;
        }
        synchronized (this) {
            positions.remove(position.contractId());
        }
        // The event carries quantity 0 because the position is gone. It is fired even when the
        // contract had no entry in the map.
        notifyChange(new portfolio.PortfolioChangeEvent(this, portfolio.PortfolioChangeEvent.EventType.s_REMOVE, position, 0));
    }

    /** Replaces all positions with the given ones and tells the portfolio listeners. */
    public void update(Collection<FxPosition> newPositions) {
        // Clearing and refilling happen under one lock, so no reader sees a half-filled map. When
        // newPositions repeats a contract id, the last one wins.
        synchronized (this) {
            positions.clear();
            for (FxPosition position : newPositions) {
                positions.put(position.contractId(), position);
            }
        }
        // Only the portfolio listeners hear this; the position listeners get no event for a bulk
        // replace.
        fire(portfolioListeners, new portfolio.PortfolioUpdateEvent(this, portfolio.PortfolioChangeEvent.EventType.s_RESET, null));
    }

    /** A copy of the positions, in the order they were added. */
    public synchronized List<FxPosition> getPositions() {
        // Returns a copy, so callers may iterate or change it without holding the lock.
        return new ArrayList<>(positions.values());
    }

    public Iterator<FxPosition> entries() {
        return getPositions().iterator();
    }

    public Iterator<FxPosition> positions() {
        return entries();
    }

    /** The position at the index, in the order they were added; null when there is none. */
    public FxPosition getValue(int index) {
        // Each call copies the whole list, so a loop over indexes costs one copy per index. An
        // index out of range gives null rather than throwing.
        List<FxPosition> list = getPositions();
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public void addPortfolioListener(ChangeListener listener) {
        portfolioListeners.add(listener);
    }

    public void removePortfolioListener(ChangeListener listener) {
        portfolioListeners.remove(listener);
    }

    public void addPositionListener(ChangeListener listener) {
        positionListeners.add(listener);
    }

    public void removePositionListener(ChangeListener listener) {
        positionListeners.remove(listener);
    }

    private void fire(List<ChangeListener> listeners, ChangeEvent event) {
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }

    /**
     * Keys are either an Integer conid or, for a field without a contract, the field object
     * itself, so contract-less fields replace each other only when the field's own equals matches.
     */
    private final Map<Object, Feature2> fields = new LinkedHashMap<>();

    /**
     * Takes the field's value into the portfolio, replacing the field of the same contract (or
     * the same field); returns the value it had before, Double.MAX_VALUE when it had none.
     */
    public double valueOf(Feature2 field) {
        jclient.Contract2 contract = field.getContract();
        // Integer keys make fields of one contract replace each other: two fields for conid 42
        // leave only the later one.
        Object key = contract != null ? Integer.valueOf(contract.getConid()) : field;
        Feature2 old;
        synchronized (this) {
            old = fields.put(key, field);
        }
        // The old field's value is read after the lock is released.
        return old == null ? Double.MAX_VALUE : old.getValue();
    }

    /** The fields taken in so far, in the order they first came. */
    public synchronized List<Feature2> getFields() {
        return new ArrayList<>(fields.values());
    }

    /** Same as getFields. */
    public List<Feature2> getFeatures() {
        return getFields();
    }

    /** Takes the fields of the server's update in message order, telling the listeners of each. */
    public void processUpdates(jfix.UpdateMessage update) {
        // Items that are not Feature2 are skipped without notice.
        for (Object o : update.getFields()) {
            if (o instanceof Feature2) {
                Feature2 field = (Feature2) o;
                valueOf(field);
                // official is true, so each field from the server is reported as s_MODIFY.
                notifyFieldChanged(field, true);
            }
        }
    }

    /** Tells the position listeners that the field changed; official for values the server sent. */
    protected void notifyFieldChanged(Feature2 field, boolean official) {
        notifyChange(new portfolio.PositionChangeEvent(this, official
                ? portfolio.PortfolioChangeEvent.EventType.s_MODIFY
                : portfolio.PortfolioChangeEvent.EventType.s_ATTRIBUTE_CHANGED, field));
    }

    /** The kind of a change of a value; the same as classifyChange. */
    protected portfolio.PortfolioChangeEvent.EventType getEventType(double oldValue, double newValue) {
        return classifyChange(oldValue, newValue);
    }

    /** Tells the position listeners of the event. */
    protected void fireEvent(portfolio.PortfolioEvent event) {
        notifyChange(event);
    }

    /** The load session: positions resolved for an earlier session are not taken any more. */
    int session;
    /**
     * A concurrent set, so addEcListener and hasPendingLookups need no lock; only newSession
     * clears it under the monitor.
     */
    private final java.util.Set<Object> ecListeners = new java.util.concurrent.CopyOnWriteArraySet<>();

    /** Starts a new load session; lookups still running for the old one are dropped. */
    public synchronized int newSession() {
        // The listeners are forgotten before the counter is bumped, so hasPendingLookups is false
        // as soon as a new session starts.
        ecListeners.clear();
        return ++session;
    }

    /** Keeps the listener of a running contract lookup for one of the portfolio's positions. */
    public void addEcListener(Object listener) {
        ecListeners.add(listener);
    }

    /** Whether contract lookups for positions are still running. */
    public boolean hasPendingLookups() {
        return !ecListeners.isEmpty();
    }

    /**
     * Static, with the portfolio passed in, so lookup code in this package can end a lookup.
     * Removing an unknown listener does nothing.
     */
    static void removeEcListener(Portfolio portfolio, Object listener) {
        portfolio.ecListeners.remove(listener);
    }

    /** The lookup of the position's contract ended; the position takes its place in the portfolio. */
    static void positionDone(Portfolio portfolio, FxPosition position) {
        // Goes through setPosition, so a resolved position fires s_ADD or s_MODIFY like any other.
        portfolio.setPosition(position);
    }

    static void log(Portfolio portfolio, String message) {
        // A portfolio with no type logs with an empty name before the colon.
        jutils.StringUtils.log(portfolio.getName() + ": " + message);
    }

    /** The contract of the position with the conid; null when the portfolio holds none. */
    public synchronized jclient.Contract2 findContract(int conid) {
        // Compares each position's own getConid rather than the map key, scanning a copied list;
        // the first match in insertion order wins.
        for (FxPosition position : getPositions()) {
            if (position.getConid() == conid) {
                return position.getContract();
            }
        }
        return null;
    }

    /** The positions of the portfolio, as at the time of the call. */
    public Iterator<FxPosition> positionIterator() {
        return entries();
    }
}
