package jclient;

public interface OrderListener {
}
