package jclient;

public class OrderTable {
}
