package jclient;

public class HistogramData {
}
