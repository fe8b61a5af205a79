package jclient;

public class SourceAware {
}
