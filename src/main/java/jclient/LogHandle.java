package jclient;

public interface LogHandle {
}
