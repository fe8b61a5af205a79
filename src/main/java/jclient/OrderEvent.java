package jclient;

public class OrderEvent {
}
