package jclient;

public class RowCollection {
}
