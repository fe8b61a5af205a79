package jclient;

public class WindowUtil {
}
