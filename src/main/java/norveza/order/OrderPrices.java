package norveza.order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norveza.ComponentOwner;

import jclient.Order;

import jutils.StringUtils;

import syvivio.OrderType;

/**
 * Holds the prices of an order and of its components, one value per
 * PricePoint, and finds which points lie at, above or below a price.
 */
public class OrderPrices {
    /**
     * These are the locations used by findComponent, findPointsForType and
     * PricePoint.hasComponent. Any other value finds neither the parent nor the children.
     */
    public static final int LOCATION_ANY = 1; // the order itself or its children
    public static final int LOCATION_PARENT = 2; // the order itself only
    public static final int LOCATION_CHILDREN = 3; // the children only

    /**
     * indexOfPricePoint compares by identity, so only these shared instances are ever found.
     */
    public static final PricePoint LIMIT_POINT = new LimitPricePoint();
    public static final PricePoint STOP_POINT = new LimitOrder();
    public static final PricePoint STOP_LIMIT_SHORT_POINT = new StopOrder();
    public static final PricePoint STOP_LIMIT_LONG_POINT =
            new StopLimitLongPoint();
    public static final PricePoint TRAIL_STOP_POINT = new SizeOrder();
    public static final PricePoint BRACKET_POINT = new TrailingStopOrder();
    public static final PricePoint TRIGGER_POINT =
            new TriggerPricePoint();
    public static final PricePoint CHILD_STOP_LIMIT_POINT =
            new ChildStopLimitPoint();

    public static final PricePoint [] NO_POINTS = new PricePoint [0];

    // A point's number is its index here plus one, see indexOfPricePoint
    public static final PricePoint [] ALL_POINTS = {
            LIMIT_POINT, STOP_POINT, STOP_LIMIT_SHORT_POINT,
            STOP_LIMIT_LONG_POINT, TRAIL_STOP_POINT,
            BRACKET_POINT, TRIGGER_POINT, CHILD_STOP_LIMIT_POINT
    };

    /**
     * The component tracker.
     */
    private OrderStateTracker components = new OrderStateTracker();
    /**
     * Maps a component order id to its number, counted from 1 in load order. loadOrder fills it
     * and empties it again when only one component was numbered.
     */
    private Map componentIndexes = new HashMap(6);

     public OrderStateTracker getComponents()
     {
         return components;
     }

    public Map getComponentIndexes() {
        return componentIndexes;
    }

    double getLimit() {
        return limit;
    }

    double getTrigger() {
        return trigger;
    }

    double getStop() {
        return stop;
    }

    double getStopLimitShort() {
        return stopLimitShort;
    }

    double getStopLimitLong() {
        return stopLimitLong;
    }

    double getTrailStop() {
        return trailStop;
    }

    double getBracketStop() {
        return bracketStop;
    }

    double getChildStopLimitLong() {
        return childStopLimitLong;
    }

    void setLimit(double limit) {
        this.limit = limit;
    }

    void setTrigger(double trigger) {
        this.trigger = trigger;
    }

    void setStop(double stop) {
        this.stop = stop;
    }

    void setStopLimitShort(double stopLimitShort) {
        this.stopLimitShort = stopLimitShort;
    }

    void setStopLimitLong(double stopLimitLong) {
        this.stopLimitLong = stopLimitLong;
    }

    void setTrailStop(double trailStop) {
        this.trailStop = trailStop;
    }

    void setBracketStop(double bracketStop) {
        this.bracketStop = bracketStop;
    }

    void setChildStopLimitLong(double childStopLimitLong) {
        this.childStopLimitLong = childStopLimitLong;
    }

    public OrderPrices() {
        reset();
    }

    /**
     * Returns the 1-based position, e.g. 1 for LIMIT_POINT and 8 for CHILD_STOP_LIMIT_POINT. A
     * point not in ALL_POINTS gives 0 and a warning.
     */
    public static int indexOfPricePoint(PricePoint point) {
        for(int i = 0; i < ALL_POINTS.length; i++) {
            if(ALL_POINTS[i] == point) {
                return i + 1;
            }
        }

        StringUtils.warn("Unable to find the order price point:" + point +
                " in the global list");
        return 0;
    }

    /**
     * This is the reverse of indexOfPricePoint. 0, or anything past ALL_POINTS.length, gives null
     * rather than an exception.
     */
    public static PricePoint pricePointAt(final int index) {
        if(index - 1 < 0 || (index - 1) >= ALL_POINTS.length) {
            return null;
        }
        return ALL_POINTS[index - 1];
    }

    private double limit, trigger, stop, stopLimitShort, stopLimitLong,
             trailStop, bracketStop, childStopLimitLong;

    /**
     * Holds the id of the order each point was loaded from, as read by findComponent. reset clears
     * it.
     */
    private Map priceIds = new HashMap();

    void recordPrice(PricePoint p, Order order) {
        priceIds.put(p, Long.valueOf(order.getId()));
    }

    /**
     * Resets the state of this OrderPrices.
     */
    public synchronized void reset() {
        // Double.MAX_VALUE is PricePoint.UNSET, so every point reads as not set after this.
        limit = Double.MAX_VALUE;
        trigger = Double.MAX_VALUE;
        stop = Double.MAX_VALUE;
        stopLimitShort = Double.MAX_VALUE;
        stopLimitLong = Double.MAX_VALUE;
        trailStop = Double.MAX_VALUE;
        bracketStop = Double.MAX_VALUE;
        childStopLimitLong = Double.MAX_VALUE;
        priceIds.clear();
        // This replaces the tracker rather than clearing it, so a caller still holding one from
        // getComponents keeps the old tracker.
        components = new OrderStateTracker();
        componentIndexes.clear();
    }

    /**
     * Finds the order, the complex order itself or one of its children,
     * whose id was recorded for the given point.
     *
     * @param point The point who's order is to be found. If no order was
     *              recorded for it this method returns null immediately.
     * @param complexOrder The complex order comprised of more than one sub
     *                     order.
     * @param kind Where to look (the order itself and its children, the
     * order itself only, or its children only). See: LOCATION_ANY,
     * LOCATION_PARENT, LOCATION_CHILDREN.
     *
     * @return the order related to the PricePoint if found, else null.
     */
    public synchronized Order findComponent(final Order complexOrder,
            final PricePoint point, final int kind) {

        Long id = (Long)priceIds.get(point);

        if(id == null) {
            return null;
        } else if((kind == LOCATION_ANY || kind == LOCATION_PARENT) && 
                complexOrder.getId() == id.longValue()) {
            return complexOrder;
        } else if(kind != LOCATION_ANY && kind != LOCATION_CHILDREN) {
            return null;
        }

        // Only direct children are searched. complexOrder must not be null once an id has been
        // recorded.
        for (int c = 0; c < complexOrder.getChildCount(); c++) {
            final Order child = complexOrder.getChild(c);
            if (child.getId() == id.longValue()) {
                return child;
            }
        }

        return null;
    }

    public synchronized void loadOrder(final Order order) {
        // Starting from reset means points, ids and numbers from a previous order never carry
        // over.
        reset();

        OrderType type = order.getOrderType();
        // Numbers start at 1, and only stop and stop-limit components get one.
        int index = 1;
        
        if (type == OrderType.LIMIT) {
            LIMIT_POINT.applyTo(this, order);
        } else if (type == OrderType.STOP) {
            STOP_POINT.applyTo(this, order);
            
            componentIndexes.put(order.getId(), index++);
        } else if (type == OrderType.STOP_LIMIT) {
            STOP_LIMIT_SHORT_POINT.applyTo(this, order);
            STOP_LIMIT_LONG_POINT.applyTo(this, order);
            
            componentIndexes.put(order.getId(), index++);
        } else {
            // Returns before recordStates, so the prices stay as reset and no states are recorded.
            StringUtils.error("Unable to identify order component type=" + type);
            return;
        }

        if (order.getChildCount() > 0) {
            for (int c = 0; c < order.getChildCount(); c++) {
                final Order child = order.getChild(c);

                // Inactive children take no point and no number.
                if (child.getStatus().isInactive()) {
                    continue;
                }

                type = child.getOrderType();

                if (type == OrderType.LIMIT) {
                    // Only the first active limit child counts; later ones are ignored.
                    if (!TRAIL_STOP_POINT.isSet(this)) {
                        TRAIL_STOP_POINT.applyTo(this, child);
                    }
                } else if (type == OrderType.STOP) {
                    // The first stop fills STOP_POINT. When the parent was a stop, that point is
                    // already set, so every stop child goes to TRIGGER_POINT. TRIGGER_POINT is
                    // applied without an isSet check, so the last such child wins.
                    if (!STOP_POINT.isSet(this)) {
                        STOP_POINT.applyTo(this, child);
                        componentIndexes.put(child.getId(), index++);

                        continue;
                    }

                    TRIGGER_POINT.applyTo(this, child);
                    componentIndexes.put(child.getId(), index++);
                } else if (type == OrderType.STOP_LIMIT) {
                    // Short and long values are placed independently. The first stop-limit fills
                    // both, and a later one goes to TRIGGER_POINT and CHILD_STOP_LIMIT_POINT.
                    if (!STOP_LIMIT_SHORT_POINT.isSet(this)) {
                        STOP_LIMIT_SHORT_POINT.applyTo(this, child);
                    } else {
                        TRIGGER_POINT.applyTo(this, child);
                    }

                    if (!STOP_LIMIT_LONG_POINT.isSet(this)) {
                        STOP_LIMIT_LONG_POINT.applyTo(this, child);
                    } else {
                        CHILD_STOP_LIMIT_POINT.applyTo(this, child);
                    }
                    
                    componentIndexes.put(child.getId(), index++);
                } else if (type == OrderType.TRAIL_STOP ||
                        type == OrderType.TRAIL_LIMIT) {
                    // Only the first active trailing child fills BRACKET_POINT.
                    if (!BRACKET_POINT.isSet(this)) {
                        BRACKET_POINT.applyTo(this, child);
                    }
                } else {
                    StringUtils.warn("Unable to identify child order component. Type=" +
                            type);
                }
            }
        }

        // A lone component needs no number, e.g. a stop parent with only limit children. Numbers
        // appear only from two components up.
        if (componentIndexes.size() == 1) {
            componentIndexes.clear();
        }

        components.recordStates(order);
    }

    /**
     * Returns the price points that resolve at the owner's price, or an
     * empty array if there are none.
     */
    public synchronized PricePoint [] findActivePoints(
            final Order order, final ComponentOwner owner) {
        // No order or no owner gives the shared empty array.
        if(order == null || owner == null) {
            return NO_POINTS;
        }

        final List available = new ArrayList(ALL_POINTS.length);

        PricePoint point;

        for(int i = 0; i < ALL_POINTS.length; i++) {
            // Unset points are not filtered here. An unset point resolves only if the owner's
            // price matches UNSET, or formats the same under market rules.
            point = ALL_POINTS[i].resolveAt(order, this, owner);

            if(point != null) {
                available.add(point);
            }
        }

        final int size = available.size();

        if(size == 0) {
            return NO_POINTS;
        }

        PricePoint [] result = new PricePoint [size];

        available.toArray(result);

        return result;
    }

    /**
     * Returns the set price points that belong to the order itself or to
     * its children, as the location asks.  If none returns empty array.
     */
    public synchronized PricePoint[] findPointsForType(final Order order,
                                                       final int type) {
        // The type argument is a location: LOCATION_ANY, LOCATION_PARENT or LOCATION_CHILDREN.
        if(order == null) {
            return NO_POINTS;
        }

        final List available = new ArrayList(ALL_POINTS.length);
        boolean found;

        for(int i = 0, order_size = ALL_POINTS.length; i < order_size; i++) {
            if(!ALL_POINTS[i].isSet(this)) {
                continue;
            }

            // found is true only when the point's recorded id is the order's own. A set point with
            // no recorded id counts as belonging to a child.
            found = findComponent(order, ALL_POINTS[i], LOCATION_PARENT) == order;

            if(found && (type == LOCATION_ANY || type == LOCATION_PARENT)) {
                available.add(ALL_POINTS[i]);

                continue;
            }

            if(found) {
                continue;
            } else if(type == LOCATION_ANY) {
                available.add(ALL_POINTS[i]);
            } else if(type == LOCATION_CHILDREN) {
                available.add(ALL_POINTS[i]);
            }
        }

        final int size = available.size();

        if(size == 0) {
            return NO_POINTS;
        }

        PricePoint [] result = new PricePoint [size];

        available.toArray(result);

        return result;
    }

    /**
     * Returns true if any of the price points is set, its value is above
     * the owner's price and it does not resolve at that price.
     */
    public synchronized boolean hasPointAbove(final Order order,
                                              final ComponentOwner owner) {
        // owner must not be null here, unlike in findActivePoints. A point strictly above that
        // still resolves at the owner's price, as when market rules format both alike, counts as
        // at the price, not above.
        for(int i = 0, order_size = ALL_POINTS.length; i < order_size; i++) {
            if(!ALL_POINTS[i].isSet(this)) {
                continue;
            } else if(ALL_POINTS[i].getValue(this) > owner.getPrice()) {
                if(ALL_POINTS[i].
                        resolveAt(order, this, owner) == null) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns true if any of the price points is set, its value is below
     * the owner's price and it does not resolve at that price.
     */
    public synchronized boolean hasPointBelow(final Order order,
                                              final ComponentOwner owner) {
        // This mirrors hasPointAbove with the comparison reversed. Keep it, pointsAbove and
        // pointsBelow on the same rule.
        for(int i = 0, order_size = ALL_POINTS.length; i < order_size; i++) {
            if(!ALL_POINTS[i].isSet(this)) {
                continue;
            } else if(ALL_POINTS[i].getValue(this) < owner.getPrice()) {
                if(ALL_POINTS[i].
                        resolveAt(order, this, owner) == null) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns all set price points above the component owner specified.
     */
    public synchronized PricePointList pointsAbove(final Order order,
                                                   final ComponentOwner owner) {
        final PricePointList result = new PricePointList();

        // Uses the same test as hasPointAbove, but collects every match in ALL_POINTS order
        // instead of stopping at the first.
        for(int i = 0, order_size = ALL_POINTS.length; i < order_size; i++) {
            if(!ALL_POINTS[i].isSet(this)) {
                continue;
            } else if(ALL_POINTS[i].getValue(this) > owner.getPrice()) {
                if(ALL_POINTS[i].
                        resolveAt(order, this, owner) == null) {
                    result.add(ALL_POINTS[i]);
                }
            }
        }

        return result;
    }

    /**
     * Returns all set price points below the component owner specified.
     */
    public synchronized PricePointList pointsBelow(final Order order,
                                                   final ComponentOwner owner) {
        final PricePointList result = new PricePointList();

        // Uses the same test as hasPointBelow, collecting every match in ALL_POINTS order.
        for(int i = 0, order_size = ALL_POINTS.length; i < order_size; i++) {
            if(!ALL_POINTS[i].isSet(this)) {
                continue;
            } else if(ALL_POINTS[i].getValue(this) < owner.getPrice()) {
                if(ALL_POINTS[i].
                        resolveAt(order, this, owner) == null) {
                    result.add(ALL_POINTS[i]);
                }
            }
        }

        return result;
    }

    /**
     * Moves this PricePoint to the newly specified value.
     * 
     * @param newValue The new price where this point is now located.
     */
    public synchronized void movePoint(final PricePoint p,
            final double newValue) {
        if(!p.isModifiable()) {
            StringUtils.warn("Cannot move non-modifiable point");
        }

        p.setValue(this, newValue);
    }

    @Override
    public String toString() {
        return "lmt=" + limit +
                " stp=" + stop +
                " stpLmtS=" + stopLimitShort +
                " stpLmtL=" + stopLimitLong +
                " tLmt=" + trigger +
                " trailStp=" + trailStop +
                " bktStp=" + bracketStop +
                " childStpLmtL" + childStopLimitLong;

    }
}
