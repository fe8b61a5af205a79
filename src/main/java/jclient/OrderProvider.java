package jclient;

public interface OrderProvider {
}
