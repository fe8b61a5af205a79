package jclient;

public class UnderlyingRow {
}
