package jclient;

public class BasketOrder {
}
