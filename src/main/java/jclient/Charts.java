package jclient;

public class Charts {
}
