package jclient;

public abstract class PageSelector {
}
