package jclient;

public class PositionEntry {
}
