package jclient;

public class TickFormatter {
}
