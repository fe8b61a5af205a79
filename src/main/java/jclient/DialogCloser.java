package jclient;

public class DialogCloser {
}
