package jclient;

public class PercentFormat {
}
