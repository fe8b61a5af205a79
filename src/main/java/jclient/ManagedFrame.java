package jclient;

public abstract class ManagedFrame {
}
