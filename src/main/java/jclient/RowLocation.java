package jclient;

public class RowLocation {
}
