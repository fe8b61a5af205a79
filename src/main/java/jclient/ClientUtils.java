package jclient;

public class ClientUtils {
}
