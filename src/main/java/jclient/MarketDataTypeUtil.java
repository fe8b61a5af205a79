package jclient;

public class MarketDataTypeUtil {
}
