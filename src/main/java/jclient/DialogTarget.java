package jclient;

public class DialogTarget {
}
