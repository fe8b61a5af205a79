package jclient;

public class Logger {
}
