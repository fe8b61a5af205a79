package jclient;

public class TickerLookup {
}
