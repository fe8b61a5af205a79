package jclient;

public class CalendarRow {
}
