package jclient;

public class PageTableModel {
}
