package jclient;

public class SessionManager {
}
