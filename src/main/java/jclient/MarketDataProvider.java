package jclient;

public class MarketDataProvider {
}
