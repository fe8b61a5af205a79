package jclient;

public abstract class ObserverAdapter {
}
