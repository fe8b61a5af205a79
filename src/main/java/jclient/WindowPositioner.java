package jclient;

public class WindowPositioner {
}
