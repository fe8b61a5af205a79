package jclient;

public interface OrderItemListener {
}
