package jclient;

public class ExchangeList {
}
