package jclient;

public class PageKey {

    public String id;
}
