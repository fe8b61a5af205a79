package jclient;

/**
 * Returned by {@link Contract2#getQuoteState()}.
 */
public class QuoteState {

    /**
     * All flags are false until set, so a new state is neither active, selected nor alerting.
     */
    private boolean askActive;
    private boolean selected;
    private boolean alerting;
    private boolean slbActive;

    public boolean isAskActive() {
        return askActive;
    }

    public void setAskActive(boolean askActive) {
        this.askActive = askActive;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAlerting() {
        return alerting;
    }

    public void setAlerting(boolean alerting) {
        this.alerting = alerting;
    }

    /**
     * Quoting starts off until setEnabled(true) is called.
     */
    private boolean enabled;

    /** Whether quoting is on for the contract. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSlbActive() {
        return slbActive;
    }

    public void setSlbActive(boolean slbActive) {
        this.slbActive = slbActive;
    }

    /**
     * All the state codes start at 0 until they are set.
     */
    private int status;
    private int highlight;
    private int alert;
    private int fillState;
    private int spreadState;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHighlight() {
        return highlight;
    }

    public void setHighlight(int highlight) {
        this.highlight = highlight;
    }

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public int getFillState() {
        return fillState;
    }

    public void setFillState(int fillState) {
        this.fillState = fillState;
    }

    public int getSpreadState() {
        return spreadState;
    }

    public void setSpreadState(int spreadState) {
        this.spreadState = spreadState;
    }

    /**
     * Integer.MAX_VALUE marks "no size", so a fresh state has no borrow size. 0 would be a real
     * size of zero.
     */
    private int auctionBorrowSize = Integer.MAX_VALUE;

    /** The size offered for borrowing in the stock-loan auction; Integer.MAX_VALUE when none. */
    public int getAuctionBorrowSize() {
        return auctionBorrowSize;
    }

    public void setAuctionBorrowSize(int auctionBorrowSize) {
        this.auctionBorrowSize = auctionBorrowSize;
    }

    /**
     * Double.MAX_VALUE marks a missing rate. Check for it before showing a rate or computing with
     * it, since it is far from any real rate.
     */
    private double auctionBorrowValue = Double.MAX_VALUE;
    private double auctionLendValue = Double.MAX_VALUE;

    /** The borrow rate of the stock-loan auction; Double.MAX_VALUE when none. */
    public double getAuctionBorrowValue() {
        return auctionBorrowValue;
    }

    public void setAuctionBorrowValue(double auctionBorrowValue) {
        this.auctionBorrowValue = auctionBorrowValue;
    }

    /** The lend rate of the stock-loan auction; Double.MAX_VALUE when none. */
    public double getAuctionLendValue() {
        return auctionLendValue;
    }

    public void setAuctionLendValue(double auctionLendValue) {
        this.auctionLendValue = auctionLendValue;
    }
}
