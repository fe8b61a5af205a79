package jclient;

public class CellContext {
}
