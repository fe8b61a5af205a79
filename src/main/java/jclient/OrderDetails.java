package jclient;

/**
 * Returned by {@link Order#getDetails()}.
 */
public class OrderDetails extends norrivio.Attributes {

    private String segmentId;

    /** The segment id a combo order's legs are matched to it by; null for other orders. */
    public String getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    /**
     * These fields start at 0, false or null until their setters run.
     */
    private double commission;
    private int parentOrderId;
    private jutils.ContractDetails pendingDetails;
    private jutils.ContractDetails sentDetails;
    private double deltaPercent;
    private boolean fractional;
    private boolean conditional;
    private boolean priceCondition;
    private boolean systemFlag;
    private norrivio.attribs.history.CompletedEventType completedEventType;
    private boolean autoRouted;
    private double orderQuantity;
    private boolean creditFailed;
    /**
     * A whole percentage; no range is checked here.
     */
    private int facilitationPct;
    private syvivio.OrderType routingType;

    private long toolId;
    /**
     * Double.MAX_VALUE marks no price, so a price of 0 stays distinct from none.
     */
    private double price = Double.MAX_VALUE;
    /**
     * Two decimals unless setPrecision changes it.
     */
    private int precision = 2;

    /** The price shown for the order; MAX_VALUE when there is none. */
    private jfix.FixReferencePriceType referenceType;
    /**
     * 0 until set, which selects the first choice.
     */
    private int defaultIndex;

    /** The value the attribute of the type holds, as text; null when it is not set. */
    public String getAttributeValue(Class type) {
        // Reads the inherited getValueText; the raw Class accepts any attribute type.
        return getValueText(type);
    }

    /** The index of the choice an editor of the order selects when the order has none. */
    public int getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    /** The type the order's reference price was taken by. */
    public jfix.FixReferencePriceType getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(jfix.FixReferencePriceType referenceType) {
        this.referenceType = referenceType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /** The number of decimals the price is shown with. */
    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    /** The tool the order was placed from, one of the TradingToolId ids. */
    public long getToolId() {
        return toolId;
    }

    public void setToolId(long toolId) {
        this.toolId = toolId;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public int getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(int parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public jutils.ContractDetails getPendingDetails() {
        return pendingDetails;
    }

    public void setPendingDetails(jutils.ContractDetails pendingDetails) {
        this.pendingDetails = pendingDetails;
    }

    public jutils.ContractDetails getSentDetails() {
        return sentDetails;
    }

    public void setSentDetails(jutils.ContractDetails sentDetails) {
        this.sentDetails = sentDetails;
    }

    public double getDeltaPercent() {
        return deltaPercent;
    }

    public void setDeltaPercent(double deltaPercent) {
        this.deltaPercent = deltaPercent;
    }

    public boolean isFractional() {
        return fractional;
    }

    public void setFractional(boolean fractional) {
        this.fractional = fractional;
    }

    public boolean isConditional() {
        return conditional;
    }

    public void setConditional(boolean conditional) {
        this.conditional = conditional;
    }

    public boolean hasPriceCondition() {
        return priceCondition;
    }

    public void setPriceCondition(boolean priceCondition) {
        this.priceCondition = priceCondition;
    }

    public boolean isSystemFlag() {
        return systemFlag;
    }

    public void setSystemFlag(boolean systemFlag) {
        this.systemFlag = systemFlag;
    }

    public norrivio.attribs.history.CompletedEventType getCompletedEventType() {
        return completedEventType;
    }

    public void setCompletedEventType(norrivio.attribs.history.CompletedEventType completedEventType) {
        this.completedEventType = completedEventType;
    }

    public boolean isAutoRouted() {
        return autoRouted;
    }

    public void setAutoRouted(boolean autoRouted) {
        this.autoRouted = autoRouted;
    }

    public double getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(double orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public boolean isCreditFailed() {
        return creditFailed;
    }

    public void setCreditFailed(boolean creditFailed) {
        this.creditFailed = creditFailed;
    }

    public int getFacilitationPct() {
        return facilitationPct;
    }

    public void setFacilitationPct(int facilitationPct) {
        this.facilitationPct = facilitationPct;
    }

    public syvivio.OrderType getRoutingType() {
        return routingType;
    }

    public void setRoutingType(syvivio.OrderType routingType) {
        this.routingType = routingType;
    }

    /**
     * 0 until set. Unlike price, it has no MAX_VALUE marker, so 0 cannot be told apart from unset.
     */
    private double stockPrice;

    public double getStockPrice() {
        return stockPrice;
    }

    public void setStockPrice(double stockPrice) {
        this.stockPrice = stockPrice;
    }

    /**
     * Null until set; the getter's doc allows both null and empty for none.
     */
    private String omsId;

    /** The id of the OMS ticket the order belongs to; null or empty when it has none. */
    public String getOmsId() {
        return omsId;
    }

    public void setOmsId(String omsId) {
        this.omsId = omsId;
    }
}
