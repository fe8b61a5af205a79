package jclient;

public class LayoutListener {
}
