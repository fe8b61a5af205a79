package feature.cscreen;

/**
 * One contract's quote screen data: the best bid and ask with their sizes, the details shown
 * beside them, the state its colours come from and the time of the last update.
 */
public class CScreenData {
    /**
     * hasBid tells a zero bid from no bid; unset, the flag is false and bid and size are 0.
     */
    private boolean hasBid;
    private double bid;
    private int bidSize;
    /**
     * Same rule for the ask.
     */
    private boolean hasAsk;
    private double ask;
    private int askSize;
    private String primaryDetail;
    private String secondaryDetail;

    public boolean hasBid() {
        return hasBid;
    }

    public double getBid() {
        return bid;
    }

    public int getBidSize() {
        return bidSize;
    }

    public boolean hasAsk() {
        return hasAsk;
    }

    public double getAsk() {
        return ask;
    }

    public int getAskSize() {
        return askSize;
    }

    public String getPrimaryDetail() {
        return primaryDetail;
    }

    public String getSecondaryDetail() {
        return secondaryDetail;
    }

    /**
     * A new row starts normal, so it takes the table colours.
     */
    private int state = CScreenColors.STATE_NORMAL;
    private String timestamp;

    /** The state the row's colours come from (see CScreenColors). */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The time of the last update, as the screen sent it; null before the first one. */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
