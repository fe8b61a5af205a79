package jclient;

public class ColumnGroup {
}
