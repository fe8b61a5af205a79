package jclient;

public class TickSubscription {
}
