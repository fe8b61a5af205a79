package jclient;

public class OrderSource {
}
