package jclient;

public class CrossSender {
}
