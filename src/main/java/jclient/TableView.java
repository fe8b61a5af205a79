package jclient;

public class TableView {
}
