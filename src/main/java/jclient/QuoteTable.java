package jclient;

public class QuoteTable {
}
