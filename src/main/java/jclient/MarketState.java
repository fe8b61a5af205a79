package jclient;

public enum MarketState {
    NONE
}
