package jclient;

public class ResponseListener {
}
