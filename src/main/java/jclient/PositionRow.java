package jclient;

public class PositionRow {
}
