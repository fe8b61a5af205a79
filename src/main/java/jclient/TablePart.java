package jclient;

public class TablePart {
}
