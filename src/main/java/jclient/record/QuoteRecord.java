package jclient.record;

public class QuoteRecord {
}
