package jclient;

public class TextFieldUtils {
}
