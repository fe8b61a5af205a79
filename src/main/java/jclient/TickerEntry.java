package jclient;

public class TickerEntry {
}
