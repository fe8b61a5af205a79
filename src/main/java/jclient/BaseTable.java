package jclient;

public abstract class BaseTable {
}
