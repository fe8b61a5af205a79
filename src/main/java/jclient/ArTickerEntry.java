package jclient;

public class ArTickerEntry {
}
