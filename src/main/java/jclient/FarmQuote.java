package jclient;

public class FarmQuote {
}
