package jclient;

public class WindowOwner {
}
