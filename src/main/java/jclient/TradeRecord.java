package jclient;

public class TradeRecord {
}
