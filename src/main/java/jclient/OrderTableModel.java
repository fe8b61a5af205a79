package jclient;

public class OrderTableModel {
}
