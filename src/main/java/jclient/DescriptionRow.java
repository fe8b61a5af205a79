package jclient;

public class DescriptionRow {
}
