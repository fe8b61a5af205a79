package jclient;

public class ClassicToolbar {
}
