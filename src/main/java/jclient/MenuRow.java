package jclient;

public class MenuRow {
}
