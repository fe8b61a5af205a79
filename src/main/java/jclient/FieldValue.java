package jclient;

public class FieldValue {
}
