package jclient;

public class Triggerable {
}
