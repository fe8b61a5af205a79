package jclient;

public class TickerDecorator {
}
