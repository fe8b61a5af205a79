package jclient;

public class AccessLevelSource {
}
