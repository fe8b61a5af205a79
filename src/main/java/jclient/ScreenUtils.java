package jclient;

public class ScreenUtils {
}
