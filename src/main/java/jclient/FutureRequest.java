package jclient;

public class FutureRequest {
}
