package jclient;

public class SessionInfo {
}
