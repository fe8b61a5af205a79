package jclient;

public class TotalRow {
}
