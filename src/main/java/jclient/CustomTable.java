package jclient;

public abstract class CustomTable {
}
