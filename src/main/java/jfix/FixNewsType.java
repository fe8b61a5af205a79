package jfix;

/**
 * The format of a news or alert message body.
 */
public enum FixNewsType {
    TEXTMSG,
    HTMLMSG
}
