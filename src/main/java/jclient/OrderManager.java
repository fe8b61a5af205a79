package jclient;

public class OrderManager {
}
