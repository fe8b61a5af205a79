package jclient;

public class PmKind {
}
