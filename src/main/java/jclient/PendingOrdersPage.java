package jclient;

public class PendingOrdersPage {
}
