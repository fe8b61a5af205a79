package jclient;

public class RequestQueue {
}
