package feature.market;

public class Quote {

    /** The factory of the price displays of the market. */
    public DisplayFactory getDisplayFactory() {
        // Every quote returns the same shared factory.
        return DisplayFactory.INSTANCE;
    }

    private String code;

    /** The code of the market the quote is from (its exchange); null when not known. */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Both prices start as none (Double.MAX_VALUE) until they are set.
     */
    private double bid = Double.MAX_VALUE;
    private double ask = Double.MAX_VALUE;

    /** The bid price; Double.MAX_VALUE when there is none. */
    public double getBid() {
        return bid;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    /** The ask price; Double.MAX_VALUE when there is none. */
    public double getAsk() {
        return ask;
    }

    public void setAsk(double ask) {
        this.ask = ask;
    }
}
