package jclient;

public class HeaderRow {
}
