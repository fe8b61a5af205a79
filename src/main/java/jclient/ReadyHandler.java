package jclient;

public interface ReadyHandler {
}
