package jclient;

public class ChartContract {
}
