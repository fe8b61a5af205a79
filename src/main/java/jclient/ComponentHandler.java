package jclient;

public interface ComponentHandler {
}
