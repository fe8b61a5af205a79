package jclient;

public class WindowManager {
}
