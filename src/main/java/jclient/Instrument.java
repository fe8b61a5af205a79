package jclient;

public enum Instrument {
    SAMPLE;

    private jclient.AuctionData auctionData;

    public jclient.AuctionData getAuctionData() {
        return auctionData;
    }

    public void setAuctionData(jclient.AuctionData auctionData) {
        this.auctionData = auctionData;
    }
}
