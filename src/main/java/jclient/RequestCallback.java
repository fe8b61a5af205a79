package jclient;

public interface RequestCallback {
}
