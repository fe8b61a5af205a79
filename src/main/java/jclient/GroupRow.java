package jclient;

public class GroupRow {
}
