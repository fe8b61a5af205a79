package jclient;

public class DisplayRow {
}
