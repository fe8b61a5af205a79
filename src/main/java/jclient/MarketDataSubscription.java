package jclient;

/**
 * Value holder with three constructors that differ in which subscriber they keep; the fields have
 * no setters, so apart from pending and snapshot they stay as built.
 */
public class MarketDataSubscription {
    private torlerel.NamedTorleRelSubscriber namedTorleRelSubscriber;
    private jclient.Contract2 contract2;
    private String stringValue;
    private int intValue;
    private Object objectValue;
    private int intValue2;
    private int intValue22;
    private Object objectValue2;
    private String stringValue2;
    private String stringValue22;
    private String stringValue222;
    private String stringValue2222;
    private String stringValue22222;
    private boolean booleanValue;
    private jccp.MarketDataType marketDataType;
    private torlerel.NewsSourceSubscriber newsSourceSubscriber;
    private torlerel.TorleRelSubscriber torleRelSubscriber;
    private Object objectValue22;

    /**
     * Every field starts null, 0 or false.
     */
    public MarketDataSubscription() {
    }

    /**
     * Keeps the named subscriber; the news and plain subscribers and objectValue22 stay null.
     */
    public MarketDataSubscription(torlerel.NamedTorleRelSubscriber namedTorleRelSubscriber, jclient.Contract2 contract2, String stringValue, int intValue, Object objectValue, int intValue2, int intValue22, Object objectValue2, String stringValue2, String stringValue22, String stringValue222, String stringValue2222, String stringValue22222, boolean booleanValue, jccp.MarketDataType marketDataType) {
        this.namedTorleRelSubscriber = namedTorleRelSubscriber;
        this.contract2 = contract2;
        this.stringValue = stringValue;
        this.intValue = intValue;
        this.objectValue = objectValue;
        this.intValue2 = intValue2;
        this.intValue22 = intValue22;
        this.objectValue2 = objectValue2;
        this.stringValue2 = stringValue2;
        this.stringValue22 = stringValue22;
        this.stringValue222 = stringValue222;
        this.stringValue2222 = stringValue2222;
        this.stringValue22222 = stringValue22222;
        this.booleanValue = booleanValue;
        this.marketDataType = marketDataType;
    }

    /**
     * Keeps the news source subscriber; the named and plain subscribers and objectValue22 stay
     * null.
     */
    public MarketDataSubscription(torlerel.NewsSourceSubscriber newsSourceSubscriber, jclient.Contract2 contract2, String stringValue, int intValue, Object objectValue, int intValue2, int intValue22, Object objectValue2, String stringValue2, String stringValue22, String stringValue222, String stringValue2222, String stringValue22222, boolean booleanValue, jccp.MarketDataType marketDataType) {
        this.newsSourceSubscriber = newsSourceSubscriber;
        this.contract2 = contract2;
        this.stringValue = stringValue;
        this.intValue = intValue;
        this.objectValue = objectValue;
        this.intValue2 = intValue2;
        this.intValue22 = intValue22;
        this.objectValue2 = objectValue2;
        this.stringValue2 = stringValue2;
        this.stringValue22 = stringValue22;
        this.stringValue222 = stringValue222;
        this.stringValue2222 = stringValue2222;
        this.stringValue22222 = stringValue22222;
        this.booleanValue = booleanValue;
        this.marketDataType = marketDataType;
    }

    /**
     * Here the thirteenth argument is stored in objectValue22, so stringValue22222 stays null, as
     * do the named and news subscribers.
     */
    public MarketDataSubscription(torlerel.TorleRelSubscriber torleRelSubscriber, jclient.Contract2 contract2, String stringValue, int intValue, Object objectValue, int intValue2, int intValue22, Object objectValue2, String stringValue2, String stringValue22, String stringValue222, String stringValue2222, Object objectValue22, boolean booleanValue, jccp.MarketDataType marketDataType) {
        this.torleRelSubscriber = torleRelSubscriber;
        this.contract2 = contract2;
        this.stringValue = stringValue;
        this.intValue = intValue;
        this.objectValue = objectValue;
        this.intValue2 = intValue2;
        this.intValue22 = intValue22;
        this.objectValue2 = objectValue2;
        this.stringValue2 = stringValue2;
        this.stringValue22 = stringValue22;
        this.stringValue222 = stringValue222;
        this.stringValue2222 = stringValue2222;
        this.objectValue22 = objectValue22;
        this.booleanValue = booleanValue;
        this.marketDataType = marketDataType;
    }

    /**
     * The getters return exactly what the constructor was given.
     */
    public torlerel.NamedTorleRelSubscriber getNamedTorleRelSubscriber() {
        return namedTorleRelSubscriber;
    }

    public jclient.Contract2 getContract2() {
        return contract2;
    }

    public String getStringValue() {
        return stringValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public Object getObjectValue() {
        return objectValue;
    }

    public int getIntValue2() {
        return intValue2;
    }

    public int getIntValue22() {
        return intValue22;
    }

    public Object getObjectValue2() {
        return objectValue2;
    }

    public String getStringValue2() {
        return stringValue2;
    }

    public String getStringValue22() {
        return stringValue22;
    }

    public String getStringValue222() {
        return stringValue222;
    }

    public String getStringValue2222() {
        return stringValue2222;
    }

    public String getStringValue22222() {
        return stringValue22222;
    }

    public boolean getBooleanValue() {
        return booleanValue;
    }

    public jccp.MarketDataType getMarketDataType() {
        return marketDataType;
    }

    public torlerel.NewsSourceSubscriber getNewsSourceSubscriber() {
        return newsSourceSubscriber;
    }

    public torlerel.TorleRelSubscriber getTorleRelSubscriber() {
        return torleRelSubscriber;
    }

    public Object getObjectValue22() {
        return objectValue22;
    }
    /**
     * pending starts false.
     */
    private boolean pending;

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * snapshot is null until set.
     */
    private Object snapshot;

    public Object getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(Object snapshot) {
        this.snapshot = snapshot;
    }
}
