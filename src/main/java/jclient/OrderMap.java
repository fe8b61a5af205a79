package jclient;

public class OrderMap {
}
