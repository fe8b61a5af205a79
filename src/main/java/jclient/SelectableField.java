package jclient;

public class SelectableField {
}
