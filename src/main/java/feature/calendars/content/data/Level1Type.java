package feature.calendars.content.data;

/**
 * A labelled item of an event's details, such as a rating or a conference call: its label, its
 * text, a detail and a link.
 */
public class Level1Type {
    private final String label;
    private final String text;
    private final String detail;
    private final String url;

    /**
     * All four values are kept as given; the url is plain text and never checked to be a link.
     */
    public Level1Type(String label, String text, String detail, String url) {
        this.label = label;
        this.text = text;
        this.detail = detail;
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public String getDetail() {
        return detail;
    }

    public String getUrl() {
        return url;
    }
}
