package jclient;

public class ValueAccumulator {
}
