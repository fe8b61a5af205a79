package jclient;

public class PortfolioTableModel {
}
