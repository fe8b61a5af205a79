package jclient;

public class OrderList {
}
