package jclient;

public class OrderEvent {

    /**
     * A public mutable field, 0 until assigned.
     */
    public int orderId;
}
