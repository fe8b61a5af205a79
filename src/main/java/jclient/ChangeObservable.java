package jclient;

public class ChangeObservable extends ListenerSet {
}
