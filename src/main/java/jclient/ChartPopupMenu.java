package jclient;

public class ChartPopupMenu {
}
