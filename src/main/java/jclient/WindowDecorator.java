package jclient;

public class WindowDecorator {
}
