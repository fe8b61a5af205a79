package jclient;

public class RequestListener {
}
