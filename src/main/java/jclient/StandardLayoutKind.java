package jclient;

public class StandardLayoutKind {
}
