package jclient;

public interface Command {
}
