package jclient;

public class OrderItem {
}
