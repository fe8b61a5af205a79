package jclient;

public enum TradeWindows {
    TIME_AND_SALES;
}
