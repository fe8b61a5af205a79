package jclient;

/**
 * Plain holder; every field is null or 0 until set.
 */
public class MarketDataRequest {

    private String name;
    private jclient.AuctionData auctionData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public jclient.AuctionData getAuctionData() {
        return auctionData;
    }

    public void setAuctionData(jclient.AuctionData auctionData) {
        this.auctionData = auctionData;
    }

    /**
     * requestId is 0 until set.
     */
    private int requestId;
    private String description;
    private String exchange;

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }
}
