package jclient;

public interface AuctionDataListener {
}
