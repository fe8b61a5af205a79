package jclient;

public class PortfolioRow {
}
