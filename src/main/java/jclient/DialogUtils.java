package jclient;

public class DialogUtils {
}
