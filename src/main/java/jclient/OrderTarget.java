package jclient;

public class OrderTarget {
}
