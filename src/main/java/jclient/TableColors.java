package jclient;

public class TableColors {
}
