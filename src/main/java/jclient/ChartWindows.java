package jclient;

public class ChartWindows {
}
