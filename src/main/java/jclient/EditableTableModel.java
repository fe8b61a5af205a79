package jclient;

public class EditableTableModel {
}
