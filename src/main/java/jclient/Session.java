package jclient;

public class Session {
}
