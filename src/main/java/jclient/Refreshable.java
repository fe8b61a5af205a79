package jclient;

public interface Refreshable {
}
