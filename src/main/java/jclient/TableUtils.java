package jclient;

public class TableUtils {
}
