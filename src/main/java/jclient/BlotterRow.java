package jclient;

public class BlotterRow {
}
