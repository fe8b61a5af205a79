package jclient;

public class ActionCallback {
}
