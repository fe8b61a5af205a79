package jclient;

public class CellColors {
}
