package jclient;

public class ClientSession {
}
