package jclient;

public class ResponseHandler {
}
