package jclient;

public class OrderTicket {
}
