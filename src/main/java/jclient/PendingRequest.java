package jclient;

public class PendingRequest {
}
