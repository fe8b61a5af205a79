package jclient;

public class ClientContract {
}
