package jclient;

public class LinkedRow {
}
