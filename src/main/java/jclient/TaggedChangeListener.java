package jclient;

public class TaggedChangeListener {
}
