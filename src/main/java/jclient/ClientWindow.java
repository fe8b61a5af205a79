package jclient;

public class ClientWindow {
}
