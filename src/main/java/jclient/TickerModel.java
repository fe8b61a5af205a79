package jclient;

public class TickerModel {
}
