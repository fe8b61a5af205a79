package jclient;

public interface ComponentProcessor {
}
