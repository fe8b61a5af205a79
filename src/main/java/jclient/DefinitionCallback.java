package jclient;

public class DefinitionCallback {
}
