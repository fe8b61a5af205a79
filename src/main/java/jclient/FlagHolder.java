package jclient;

public class FlagHolder {
}
