package jclient;

public class InstrumentRow {
}
