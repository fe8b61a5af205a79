package jclient;

public class ClientControl {
}
