package jclient.record;

public class Quote {
}
