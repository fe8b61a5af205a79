package jclient;

public interface OrderFilter {
}
