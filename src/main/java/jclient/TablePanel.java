package jclient;

public class TablePanel {
}
