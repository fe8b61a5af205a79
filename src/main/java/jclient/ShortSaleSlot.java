/*
 * Holds the short-sale details of one order or leg. Key, account and the sell-short flag are fixed
 * at construction, while quantities, location, exemption and the other details are filled through
 * setters. copy duplicates every field by hand. Several setters write the same field: setReason,
 * setShortFlag and setExemptReason share one, and setQuantity and setQuantity2 share another. Some
 * values given as double are narrowed to int, so a value may not read back exactly as it was
 * written.
 */
package jclient;

public class ShortSaleSlot {
    private String key;
    private String account;
    private boolean sellShort;

    /**
     * Leaves key and account null, sellShort false and exemptReason at NONE.
     */
    public ShortSaleSlot() {
    }

    /** The short-sale slot of one order or leg: its contract key, account and whether it sells. */
    public ShortSaleSlot(String key, String account, boolean sellShort) {
        this.key = key;
        this.account = account;
        this.sellShort = sellShort;
    }

    /** The slot of a leg, keyed by the leg's contract id. */
    public ShortSaleSlot(int conid, String account, boolean sellShort) {
        // The conid becomes its decimal string, so conid 1234 yields key "1234", the same key as a
        // slot made directly with that string.
        this(String.valueOf(conid), account, sellShort);
    }

    public String getKey() {
        return key;
    }

    public String getAccount() {
        return account;
    }

    public boolean isSellShort() {
        return sellShort;
    }

    private String description;
    private int totalSize;
    private int offset;
    /**
     * Starts at NONE rather than null, so a new slot always has a reason to read.
     */
    private ExemptReason exemptReason = ExemptReason.NONE;
    private double required;
    private boolean designatedList;
    private boolean located;
    private int status;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public ExemptReason getExemptReason() {
        return exemptReason;
    }

    public void setExemptReason(ExemptReason exemptReason) {
        this.exemptReason = exemptReason;
    }

    public double getRequired() {
        return required;
    }

    public void setRequired(double required) {
        this.required = required;
    }

    public boolean isDesignatedList() {
        return designatedList;
    }

    public void setDesignatedList(boolean designatedList) {
        this.designatedList = designatedList;
    }

    /** A new slot holding the same values as this one. */
    public jclient.ShortSaleSlot copy() {
        // key, account and sellShort go through the constructor, and every other field is assigned
        // one by one below. A field added to the class is not copied unless a line is added here.
        // Object values such as the ExemptReason are shared, not duplicated.
        ShortSaleSlot copy = new ShortSaleSlot(key, account, sellShort);
        copy.description = description;
        copy.totalSize = totalSize;
        copy.offset = offset;
        copy.exemptReason = exemptReason;
        copy.required = required;
        copy.designatedList = designatedList;
        copy.located = located;
        copy.status = status;
        copy.shortSaleInfo = shortSaleInfo;
        copy.quantity = quantity;
        copy.size = size;
        copy.requestedSize = requestedSize;
        copy.symbol = symbol;
        copy.sourceType = sourceType;
        copy.type = type;
        copy.exchange = exchange;
        copy.primaryExchange = primaryExchange;
        copy.openQuantity = openQuantity;
        copy.remainingQuantity = remainingQuantity;
        copy.contractId = contractId;
        copy.kind = kind;
        copy.location = location;
        copy.slot = slot;
        copy.sourceSymbol = sourceSymbol;
        copy.hedgeType = hedgeType;
        copy.totalQuantity = totalQuantity;
        copy.locatedQuantity = locatedQuantity;
        copy.displayQuantity = displayQuantity;
        return copy;
    }

    private String shortSaleInfo;

    /** The short-sale information of the order the slot was made for. */
    public String getShortSaleInfo() {
        return shortSaleInfo;
    }

    public void setShortSaleInfo(String shortSaleInfo) {
        this.shortSaleInfo = shortSaleInfo;
    }

    public boolean isLocated() {
        return located;
    }

    public void setLocated(boolean located) {
        this.located = located;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stored as a double but read back through getQuantity as an int; both setQuantity and
     * setQuantity2 write it.
     */
    private double quantity;

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    private int size;
    private int requestedSize;

    public void setSize(int size) {
        this.size = size;
    }

    public void setRequestedSize(int requestedSize) {
        this.requestedSize = requestedSize;
    }

    private String symbol;
    private int sourceType;
    private int type;

    /** The quantity the slot was set to, in whole units. */
    public int getQuantity() {
        // The cast truncates toward zero, so a quantity set to 2.7 reads as 2 and -2.7 reads as
        // -2.
        return (int) quantity;
    }

    public void setQuantity2(int quantity2) {
        // Widens the int into the same double field that setQuantity writes, so the last of the
        // two calls wins.
        this.quantity = quantity2;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    private String exchange;
    private String primaryExchange;

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getPrimaryExchange() {
        return primaryExchange;
    }

    public void setPrimaryExchange(String primaryExchange) {
        this.primaryExchange = primaryExchange;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int openQuantity;
    private int remainingQuantity;

    public void setOpenQuantity(int openQuantity) {
        this.openQuantity = openQuantity;
    }

    public void setRemainingQuantity(int remainingQuantity) {
        this.remainingQuantity = remainingQuantity;
    }

    private int contractId;

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    private int kind;
    private String location;
    private int slot;
    private String sourceSymbol;

    /** The kind of short-sale setting this slot makes. */
    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    /** Where the shares to borrow were located; empty when not located. */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    /** The symbol of the designated list the shares come from. */
    public String getSourceSymbol() {
        return sourceSymbol;
    }

    public void setSourceSymbol(String sourceSymbol) {
        this.sourceSymbol = sourceSymbol;
    }

    /** Sets the exemption reason; same as setExemptReason. */
    public void setReason(ExemptReason reason) {
        // setReason, setShortFlag and setExemptReason all write the same field, and the last call
        // wins.
        setExemptReason(reason);
    }

    private int hedgeType;
    /**
     * These quantities keep fractions when read back, unlike quantity, whose getter drops them.
     */
    private double totalQuantity;
    private double locatedQuantity;
    private double displayQuantity;

    /** How the leg of the slot is hedged (0 none, 1 custom, 2 on an exchange). */
    public int getHedgeType() {
        return hedgeType;
    }

    public void setHedgeType(int hedgeType) {
        this.hedgeType = hedgeType;
    }

    /** The exemption of the short sale: the exempt reason. */
    public void setShortFlag(ExemptReason shortFlag) {
        setExemptReason(shortFlag);
    }

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public double getLocatedQuantity() {
        return locatedQuantity;
    }

    public void setLocatedQuantity(double locatedQuantity) {
        this.locatedQuantity = locatedQuantity;
    }

    /** The remaining quantity, given as a number of any kind; whole units are kept. */
    public void setRemainingQuantity(double remainingQuantity) {
        // The cast truncates rather than rounds, so 3.9 becomes 3, whereas
        // OrderCreator.setQuantity(double) would give 4 for the same number.
        setRemainingQuantity((int) remainingQuantity);
    }

    public double getDisplayQuantity() {
        return displayQuantity;
    }

    public void setDisplayQuantity(double displayQuantity) {
        this.displayQuantity = displayQuantity;
    }
}
