package jclient;

public class ValueColumn {
}
