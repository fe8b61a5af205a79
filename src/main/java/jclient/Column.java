package jclient;

public class Column {
}
