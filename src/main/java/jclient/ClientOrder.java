package jclient;

public class ClientOrder {
}
