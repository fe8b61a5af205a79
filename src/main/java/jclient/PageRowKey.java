package jclient;

public class PageRowKey {
}
