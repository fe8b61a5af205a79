package jclient;

public class TableGroupRow {
}
