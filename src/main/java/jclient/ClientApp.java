package jclient;

public class ClientApp {
}
