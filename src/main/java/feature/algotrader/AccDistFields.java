package feature.algotrader;

import java.util.ArrayList;
import java.util.List;

import feature.algotrader.conditions.DoubleLimitCondition;
import feature.algotrader.conditions.MovingAveragesCondition;
import feature.algotrader.conditions.NewsCondition;
import feature.algotrader.conditions.PriceRangeCondition;

import jclient.Order;

import syvivio.OrderType;

/**
 * The settings and run state of an accumulate/distribute algo, kept on its order (see
 * AccDistFieldsAttrib, which writes them as XML). Times are milliseconds; Long.MAX_VALUE,
 * Integer.MAX_VALUE and Double.MAX_VALUE mean "not set".
 */
public class AccDistFields implements Cloneable {

    /** The strategy name an order carries when it is worked by this algo. */
    public static final String STRATEGY = "AccDist";

    /** The fields of the NULL order; nothing is set. */
    public static final AccDistFields EMPTY = new AccDistFields();

    /**
     * A newly made or normalized set of fields starts inactive.
     */
    private AlgoStatus status = AlgoStatus.INACTIVE;
    private String algoParams;

    // size of each child order
    private int orderSize = Integer.MAX_VALUE;
    private boolean randomizeSize;

    // interval between child orders: duration times unit
    private int activeDuration = Integer.MAX_VALUE;
    /**
     * The unit defaults to one second, so by default the active duration counts seconds.
     */
    private long timeUnitDuration = TimeUnit.SECONDS.durationInMillis();
    private boolean randomizeInterval;
    private boolean randomizeTime;

    private double priceOffset;
    /**
     * The getter hands out this list itself, so a caller that adds rules changes these fields.
     */
    private List<Object> priceRules = new ArrayList<>();

    private long startTime = Long.MAX_VALUE;
    private long endTime = Long.MAX_VALUE;
    private long stopTime = Long.MAX_VALUE;
    private String timeZone;

    private long nextOrderTime = Long.MAX_VALUE;
    private long lastOrderTime = Long.MAX_VALUE;
    private long lastActiveTime = Long.MAX_VALUE;
    private long restartTime = Long.MAX_VALUE;
    private long ticketId = Long.MAX_VALUE;

    /**
     * Double.MAX_VALUE means no start position has been recorded.
     */
    private double startPosition = Double.MAX_VALUE;
    private boolean restartEnabled;
    private boolean catchUp;
    private boolean waitForFill;
    private boolean cancelOnCondition;
    private boolean showSummary;
    private boolean apiMode;
    private boolean listenerAttached;

    private boolean largeSizeEnabled;
    private int largeSizeThreshold = Integer.MAX_VALUE;
    private double largeSizeMaxPrice = Double.MAX_VALUE;
    /**
     * Defaults to 0, so getCommittedQty reads 0 until a size is saved.
     */
    private int savedActiveSize;
    // kept only while the algo runs; not written with the fields
    private transient OrderType savedOrderType;

    private VolumeRate volumeRate = new VolumeRate();
    private PositionLimit positionLimit = new PositionLimit();

    private DoubleLimitCondition positionCondition = new DoubleLimitCondition();
    private DoubleLimitCondition volatilityCondition = new DoubleLimitCondition();
    private DoubleLimitCondition deltaCondition = new DoubleLimitCondition();
    private DoubleLimitCondition doubleLimit = new DoubleLimitCondition();
    private NewsCondition newsCondition = new NewsCondition();
    private PriceRangeCondition priceRangeCondition = new PriceRangeCondition();
    private ConditionSet primaryConditions = new ConditionSet();
    private ConditionSet secondaryConditions = new ConditionSet();

    public AlgoStatus getStatus() {
        return status;
    }

    public void setStatus(AlgoStatus status) {
        this.status = status;
    }

    public String getAlgoParams() {
        return algoParams;
    }

    public void setAlgoParams(String algoParams) {
        this.algoParams = algoParams;
    }

    public int getOrderSize() {
        return orderSize;
    }

    public void setOrderSize(int orderSize) {
        this.orderSize = orderSize;
    }

    /** The size of each child order: the order size under the name the manager uses. */
    public int getComponentSize() {
        // Reads the same field as getOrderSize, so setOrderSize changes both.
        return orderSize;
    }

    public boolean isRandomizeSize() {
        return randomizeSize;
    }

    public void setRandomizeSize(boolean randomizeSize) {
        this.randomizeSize = randomizeSize;
    }

    public int getActiveDuration() {
        return activeDuration;
    }

    public void setActiveDuration(int activeDuration) {
        this.activeDuration = activeDuration;
    }

    public long getTimeUnitDuration() {
        return timeUnitDuration;
    }

    public void setTimeUnitDuration(long timeUnitDuration) {
        this.timeUnitDuration = timeUnitDuration;
    }

    /** The active duration in milliseconds; Long.MAX_VALUE when no duration is set. */
    public long getActivePeriod() {
        // Integer.MAX_VALUE maps to Long.MAX_VALUE, not to a product. The int times long is
        // computed in long, so it cannot overflow as an int; for example, 30 with a 1000 ms unit
        // gives 30,000.
        return activeDuration == Integer.MAX_VALUE ? Long.MAX_VALUE : activeDuration * timeUnitDuration;
    }

    /** The time between two child orders, in milliseconds. */
    public long getInterval() {
        // The interval is the active period itself, including the Long.MAX_VALUE that means no
        // duration is set.
        return getActivePeriod();
    }

    public boolean isRandomizeInterval() {
        return randomizeInterval;
    }

    public void setRandomizeInterval(boolean randomizeInterval) {
        this.randomizeInterval = randomizeInterval;
    }

    public boolean isRandomizeTime() {
        return randomizeTime;
    }

    public void setRandomizeTime(boolean randomizeTime) {
        this.randomizeTime = randomizeTime;
        // Setting randomizeTime also sets randomizeInterval to the same value.
        // setRandomizeInterval alone leaves randomizeTime unchanged.
        this.randomizeInterval = randomizeTime;
    }

    public double getPriceOffset() {
        return priceOffset;
    }

    public void setPriceOffset(double priceOffset) {
        this.priceOffset = priceOffset;
    }

    public List<Object> getPriceRules() {
        return priceRules;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public long getNextOrderTime() {
        return nextOrderTime;
    }

    public void setNextOrderTime(long nextOrderTime) {
        this.nextOrderTime = nextOrderTime;
    }

    public long getLastOrderTime() {
        return lastOrderTime;
    }

    public void setLastOrderTime(long lastOrderTime) {
        this.lastOrderTime = lastOrderTime;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public long getRestartTime() {
        return restartTime;
    }

    public void setRestartTime(long restartTime) {
        this.restartTime = restartTime;
    }

    /** The time the algo was held at; the countdown to the next order stands still from then. */
    public long getPauseTime() {
        // Reads the restart time field, so setRestartTime also sets the pause time.
        return restartTime;
    }

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public double getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(double startPosition) {
        this.startPosition = startPosition;
    }

    public boolean isRestartEnabled() {
        return restartEnabled;
    }

    public void setRestartEnabled(boolean restartEnabled) {
        this.restartEnabled = restartEnabled;
    }

    public boolean isCatchUp() {
        return catchUp;
    }

    public void setCatchUp(boolean catchUp) {
        this.catchUp = catchUp;
    }

    public boolean isWaitForFill() {
        return waitForFill;
    }

    public void setWaitForFill(boolean waitForFill) {
        this.waitForFill = waitForFill;
    }

    public boolean isCancelOnCondition() {
        return cancelOnCondition;
    }

    public void setCancelOnCondition(boolean cancelOnCondition) {
        this.cancelOnCondition = cancelOnCondition;
    }

    public boolean isShowSummary() {
        return showSummary;
    }

    public void setShowSummary(boolean showSummary) {
        this.showSummary = showSummary;
    }

    public boolean isApiMode() {
        return apiMode;
    }

    public void setApiMode(boolean apiMode) {
        this.apiMode = apiMode;
    }

    /** The size the algo had already committed when it was stopped; it is kept across a restart. */
    public int getCommittedQty() {
        // The same field as getSavedActiveSize.
        return savedActiveSize;
    }

    /**
     * Brings the settings in line with the order: its start and end times (milliseconds;
     * Double.MAX_VALUE or less than zero leaves a time as it is), and a child size no larger
     * than the order's quantity.
     */
    public void update(int quantity, double start, double end) {
        // Double.MAX_VALUE is above Long.MAX_VALUE, so it fails this test and the time stays. The
        // cast drops any fraction of a millisecond.
        if (start >= 0 && start < Long.MAX_VALUE) {
            startTime = (long) start;
        }
        if (end >= 0 && end < Long.MAX_VALUE) {
            endTime = (long) end;
        }
        // The size is only capped when it is set and the quantity is above zero. For example, a
        // size of 500 with a quantity of 300 becomes 300, and a quantity of 0 leaves 500.
        if (quantity > 0 && orderSize != Integer.MAX_VALUE && orderSize > quantity) {
            orderSize = quantity;
        }
    }

    /** True when both the start and the end time are set and fall on today's date. */
    public boolean isForToday() {
        // If either time is unset, the result is false.
        if (startTime == Long.MAX_VALUE || endTime == Long.MAX_VALUE) {
            return false;
        }
        // A null zone means the JVM default. TimeZone.getTimeZone gives GMT for an ID it does not
        // know.
        java.util.TimeZone zone = timeZone == null ? java.util.TimeZone.getDefault() : java.util.TimeZone.getTimeZone(timeZone);
        java.time.ZoneId id = zone.toZoneId();
        java.time.LocalDate today = java.time.LocalDate.now(id);
        // Today and both times are all read in the same zone, so a date line between zones cannot
        // split them.
        return today.equals(java.time.Instant.ofEpochMilli(startTime).atZone(id).toLocalDate())
                && today.equals(java.time.Instant.ofEpochMilli(endTime).atZone(id).toLocalDate());
    }

    public boolean isListenerAttached() {
        return listenerAttached;
    }

    public void setListenerAttached(boolean listenerAttached) {
        this.listenerAttached = listenerAttached;
    }

    public boolean isLargeSizeEnabled() {
        return largeSizeEnabled;
    }

    public void setLargeSizeEnabled(boolean largeSizeEnabled) {
        this.largeSizeEnabled = largeSizeEnabled;
    }

    public int getLargeSizeThreshold() {
        return largeSizeThreshold;
    }

    public void setLargeSizeThreshold(int largeSizeThreshold) {
        this.largeSizeThreshold = largeSizeThreshold;
    }

    public double getLargeSizeMaxPrice() {
        return largeSizeMaxPrice;
    }

    public void setLargeSizeMaxPrice(double largeSizeMaxPrice) {
        this.largeSizeMaxPrice = largeSizeMaxPrice;
    }

    public int getSavedActiveSize() {
        return savedActiveSize;
    }

    public void setSavedActiveSize(int savedActiveSize) {
        this.savedActiveSize = savedActiveSize;
    }

    /** The order type the order had before the algo replaced it to take a large size. */
    public OrderType getSavedOrderType() {
        return savedOrderType;
    }

    public VolumeRate getVolumeRate() {
        return volumeRate;
    }

    public PositionLimit getPositionLimit() {
        return positionLimit;
    }

    public DoubleLimitCondition getPositionCondition() {
        return positionCondition;
    }

    public DoubleLimitCondition getVolatilityCondition() {
        return volatilityCondition;
    }

    public DoubleLimitCondition getDeltaCondition() {
        return deltaCondition;
    }

    public DoubleLimitCondition getDoubleLimit() {
        return doubleLimit;
    }

    public NewsCondition getNewsCondition() {
        return newsCondition;
    }

    public PriceRangeCondition getPriceRangeCondition() {
        return priceRangeCondition;
    }

    public ConditionSet getPrimaryConditions() {
        return primaryConditions;
    }

    public ConditionSet getSecondaryConditions() {
        return secondaryConditions;
    }

    public MovingAveragesCondition getFirstAverageCondition() {
        return primaryConditions.getFirst();
    }

    public MovingAveragesCondition getSecondAverageCondition() {
        return primaryConditions.getSecond();
    }

    /**
     * The third average condition is the first member of the secondary set, not the third member
     * of the primary set.
     */
    public MovingAveragesCondition getThirdAverageCondition() {
        return secondaryConditions.getFirst();
    }

    /**
     * Another name for the first average condition.
     */
    public MovingAveragesCondition getPrimaryMovingAverages() {
        return getFirstAverageCondition();
    }

    public MovingAveragesCondition getSecondaryMovingAverages() {
        return getSecondAverageCondition();
    }

    /** Keeps the order type of the order, to be put back after a large size was taken. */
    public void updateFrom(Order order) {
        // A null order type keeps the order type saved before.
        if (order.getOrderType() != null) {
            savedOrderType = order.getOrderType();
        }
    }

    /** Takes what these fields keep of the order. */
    public void readOrder(Order order) {
        updateFrom(order);
    }

    /** Fills in the parts a parsed text left out. */
    public void normalize() {
        // A parsed text can leave any of these null. Each one gets its default, so after this call
        // these getters never return null. timeZone and algoParams may still be null.
        if (status == null) {
            status = AlgoStatus.INACTIVE;
        }
        if (priceRules == null) {
            priceRules = new ArrayList<>();
        }
        if (volumeRate == null) {
            volumeRate = new VolumeRate();
        }
        if (positionLimit == null) {
            positionLimit = new PositionLimit();
        }
        if (positionCondition == null) {
            positionCondition = new DoubleLimitCondition();
        }
        if (volatilityCondition == null) {
            volatilityCondition = new DoubleLimitCondition();
        }
        if (deltaCondition == null) {
            deltaCondition = new DoubleLimitCondition();
        }
        if (doubleLimit == null) {
            doubleLimit = new DoubleLimitCondition();
        }
        if (newsCondition == null) {
            newsCondition = new NewsCondition();
        }
        if (priceRangeCondition == null) {
            priceRangeCondition = new PriceRangeCondition();
        }
        if (primaryConditions == null) {
            primaryConditions = new ConditionSet();
        }
        if (secondaryConditions == null) {
            secondaryConditions = new ConditionSet();
        }
        // The sets are filled only after they are known to be non-null.
        primaryConditions.normalize();
        secondaryConditions.normalize();
    }

    /** Makes the fields ready to be written: parts left out are filled in. */
    public void validate() {
        normalize();
        // A unit of zero or less would make every set active period zero or negative, so it is
        // reset to one second.
        if (timeUnitDuration <= 0) {
            timeUnitDuration = TimeUnit.SECONDS.durationInMillis();
        }
    }

    /** A deep copy: the copy shares no condition with these fields. */
    public AccDistFields copyFields() {
        try {
            // Object.clone copies the fields one by one: primitives and strings are copied, and
            // every object is still shared with this instance until it is replaced below.
            AccDistFields c = (AccDistFields) super.clone();
            // normalize runs first, so the copy calls below never meet a null. The two condition
            // sets are still shared at this point, so their null members are also filled in on
            // this instance.
            c.normalize();
            // A new list, but its rule objects are the same ones this instance holds.
            c.priceRules = new ArrayList<>(priceRules == null ? new ArrayList<>() : priceRules);
            c.volumeRate = c.volumeRate.copy();
            c.positionLimit = c.positionLimit.copy();
            c.positionCondition = c.positionCondition.copy();
            c.volatilityCondition = c.volatilityCondition.copy();
            c.deltaCondition = c.deltaCondition.copy();
            c.doubleLimit = c.doubleLimit.copy();
            c.newsCondition = c.newsCondition.copy();
            c.priceRangeCondition = c.priceRangeCondition.copy();
            c.primaryConditions = c.primaryConditions.copy();
            c.secondaryConditions = c.secondaryConditions.copy();
            return c;
        } catch (CloneNotSupportedException e) {
            // This class implements Cloneable, so Object.clone does not throw here.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        // The interval is printed as Long.MAX_VALUE when no duration is set.
        return "AccDistFields[status=" + status + " orderSize=" + orderSize + " interval=" + getInterval()
                + " start=" + startTime + " end=" + endTime + " next=" + nextOrderTime + "]";
    }

    /** A traded volume rate the algo follows; Integer.MAX_VALUE when not set. */
    public static class VolumeRate {
        private int value = Integer.MAX_VALUE;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        VolumeRate copy() {
            VolumeRate c = new VolumeRate();
            c.value = value;
            return c;
        }
    }

    /**
     * The position the algo may reach; Double.MAX_VALUE when not set. Mode 1 limits buying (the
     * position may only grow up to the limit), any other mode limits selling.
     */
    public static class PositionLimit {
        private double limit = Double.MAX_VALUE;
        private int mode;

        public double getLimit() {
            return limit;
        }

        public void setLimit(double limit) {
            this.limit = limit;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        PositionLimit copy() {
            PositionLimit c = new PositionLimit();
            c.limit = limit;
            c.mode = mode;
            return c;
        }
    }

    /** Four moving-average conditions, each on a contract of its own. */
    public static class ConditionSet {
        /**
         * Each slot starts with a condition of its own, so no two slots share one.
         */
        private MovingAveragesCondition first = new MovingAveragesCondition();
        private MovingAveragesCondition second = new MovingAveragesCondition();
        private MovingAveragesCondition third = new MovingAveragesCondition();
        private MovingAveragesCondition fourth = new MovingAveragesCondition();

        public MovingAveragesCondition getFirst() {
            return first;
        }

        public MovingAveragesCondition getSecond() {
            return second;
        }

        public MovingAveragesCondition getThird() {
            return third;
        }

        public MovingAveragesCondition getFourth() {
            return fourth;
        }

        void normalize() {
            if (first == null) {
                first = new MovingAveragesCondition();
            }
            if (second == null) {
                second = new MovingAveragesCondition();
            }
            if (third == null) {
                third = new MovingAveragesCondition();
            }
            if (fourth == null) {
                fourth = new MovingAveragesCondition();
            }
        }

        /**
         * Expects all four members to be non-null; copyFields calls normalize before it.
         */
        ConditionSet copy() {
            ConditionSet c = new ConditionSet();
            c.first = first.copy();
            c.second = second.copy();
            c.third = third.copy();
            c.fourth = fourth.copy();
            return c;
        }
    }
}
