package jclient;

public class CashRow {
}
