package jclient;

public class ModelList {
}
