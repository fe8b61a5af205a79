package jclient;

public class RequestCompletionListener {
}
