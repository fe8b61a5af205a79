package jclient;

public class RecallToolbar {
}
