package jclient;

public class OrderStore {
}
