package jclient;

public class ChangeObservable {
}
