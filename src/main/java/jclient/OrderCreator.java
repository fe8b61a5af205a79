package jclient;

public class OrderCreator {
}
