package jclient;

public class CellStyler {
}
