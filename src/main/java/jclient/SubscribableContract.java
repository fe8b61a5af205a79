package jclient;

public class SubscribableContract {
}
