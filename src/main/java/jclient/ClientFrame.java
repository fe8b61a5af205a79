package jclient;

public abstract class ClientFrame {
}
