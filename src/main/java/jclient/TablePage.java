package jclient;

public abstract class TablePage {
}
