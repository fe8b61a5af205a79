package jclient;

public class ExpandableRow {
}
