package jclient;

public class Matching {
}
