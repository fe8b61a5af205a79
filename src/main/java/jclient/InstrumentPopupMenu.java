package jclient;

public class InstrumentPopupMenu {
}
