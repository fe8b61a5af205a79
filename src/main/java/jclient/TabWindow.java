package jclient;

public class TabWindow {
}
