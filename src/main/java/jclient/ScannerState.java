package jclient;

public class ScannerState {
}
