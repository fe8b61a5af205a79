package jclient;

public class SecdefRequest {
}
