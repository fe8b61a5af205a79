package jclient;

public interface SecdefCallback {
}
