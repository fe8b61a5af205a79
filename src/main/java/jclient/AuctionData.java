package jclient;

public class AuctionData {
}
