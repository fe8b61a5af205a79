package jclient;

public class SelectableRow {
}
