package jclient;

public class PanelCloser {
}
