package jclient;

public class ColorableRow {
}
