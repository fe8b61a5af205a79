package jclient;

public class CellDecorator {
}
