package jclient;

public class TableColumn {
}
