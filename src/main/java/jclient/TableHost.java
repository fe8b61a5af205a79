package jclient;

public class TableHost {
}
