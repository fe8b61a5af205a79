package jclient;

public class Jfrm {
}
