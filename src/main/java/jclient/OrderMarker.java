package jclient;

public class OrderMarker {
}
