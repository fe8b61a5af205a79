package jclient;

public class TransmitContext {
}
