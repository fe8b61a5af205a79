package jclient;

public class DataRecord {
}
