package jclient;

public class UpdatableRow {
}
