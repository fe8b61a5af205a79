package jclient;

public class WindowRegistry {
}
