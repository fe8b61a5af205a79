package jclient;

public interface SecDefListener {
}
