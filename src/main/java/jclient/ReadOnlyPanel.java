package jclient;

public class ReadOnlyPanel {
}
