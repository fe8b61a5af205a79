package jclient;

public class SectionItem {
}
