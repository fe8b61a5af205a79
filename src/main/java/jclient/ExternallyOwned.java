package jclient;

public class ExternallyOwned {
}
