package jclient;

public class FixOrder {
}
