package jclient;

public class TableRow {
}
