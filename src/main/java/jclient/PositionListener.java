package jclient;

public class PositionListener {
}
