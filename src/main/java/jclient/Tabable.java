package jclient;

public class Tabable {
}
