package jclient;

public class ColumnTableModel {
}
