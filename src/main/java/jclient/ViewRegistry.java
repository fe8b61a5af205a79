package jclient;

public class ViewRegistry {
}
