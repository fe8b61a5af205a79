package jclient;

public class RowList {
}
