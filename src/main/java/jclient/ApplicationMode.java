package jclient;

public enum ApplicationMode {
    FINANCIAL_DATA, TRADING
}
