package jclient;

public class InstrumentMatcher {
}
