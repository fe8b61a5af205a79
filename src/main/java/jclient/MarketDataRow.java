package jclient;

public class MarketDataRow {
}
