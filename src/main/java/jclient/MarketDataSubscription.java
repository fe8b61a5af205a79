package jclient;

public class MarketDataSubscription {
}
