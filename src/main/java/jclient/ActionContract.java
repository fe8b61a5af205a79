package jclient;

public class ActionContract {
}
