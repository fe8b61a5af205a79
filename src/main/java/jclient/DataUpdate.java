package jclient;

public class DataUpdate {
}
