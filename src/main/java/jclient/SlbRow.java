package jclient;

public class SlbRow {
}
