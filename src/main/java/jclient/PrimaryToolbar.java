package jclient;

public class PrimaryToolbar {
}
