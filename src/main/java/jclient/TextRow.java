package jclient;

public class TextRow {
}
