package jclient;

public class Order {
    public static final Order EMPTY = new Order();
    public static final Order NULL = new Order();
    public static final Order PLACEHOLDER = new Order();
}
