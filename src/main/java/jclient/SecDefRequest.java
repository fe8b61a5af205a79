package jclient;

public class SecDefRequest {
}
