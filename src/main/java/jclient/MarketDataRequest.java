package jclient;

public class MarketDataRequest {
}
