package jclient;

public class QuoteRow {
}
