package jclient;

public class QuoteUpdate {
}
