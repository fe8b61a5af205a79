package jclient.record;

public class PriceRecord {
}
