package jclient;

public abstract class SectionBase {
}
