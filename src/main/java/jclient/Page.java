package jclient;

public class Page {
}
