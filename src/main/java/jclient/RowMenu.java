package jclient;

public class RowMenu {
}
