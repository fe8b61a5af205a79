package jclient;

public class TickerTableModel {
}
