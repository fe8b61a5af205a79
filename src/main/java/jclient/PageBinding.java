package jclient;

public class PageBinding {
}
