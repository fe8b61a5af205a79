package jclient;

public class PagePolicy {
}
