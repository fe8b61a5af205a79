package jconnection;

public class ServiceConnection {
}
