/*
 * Adds read marks to the news service client. The marks are encoded into one query string on the
 * calling thread and posted as a read_marks request on a new daemon thread, so the caller never
 * waits for the network.
 */
package feature.rss.reuters;

import feature.mt.shared.Credentials;
import feature.mt.shared.DataRequest;
import feature.mt.shared.reuters.ReadMark;
import feature.mt.shared.reuters.ReadMarkList;
import feature.rss.FeedManager;

import jutils.StringUtils;

/**
 * The news service client of the feed manager; it also tells the news servlet which tags were
 * read, and when.
 */
public class NewsRequestSender extends ReutersService {

	public NewsRequestSender(FeedManager owner) {
		super(owner);
	}

	/** Sends the read marks in the background; a failure is logged. */
	public void sendReadMarks(ReadMarkList readMarks) {
		// The query is built here on the caller's thread, before the sender starts.
		final String query = encode(readMarks);
		Thread sender = new Thread(() -> {
			try {
				ReutersNews.fetchArticleProps("read_marks", new DataRequest(Credentials.current(), query), false);
			} catch (Exception e) {
				StringUtils.warn("Cannot send news read marks: " + e.getMessage());
			}
		}, "NewsReadMarks");
		// As a daemon thread the sender does not keep the application running if it is still busy
		// at exit.
		sender.setDaemon(true);
		sender.start();
	}

	/** tagId:sourceCode:readDate:date per mark, separated by ";" (empty fields for null). */
	static String encode(ReadMarkList readMarks) {
		StringBuilder query = new StringBuilder();
		for (ReadMark mark : readMarks) {
			// Example: marks (7, a, b, c) and (8, null, null, null) give "7:a:b:c;8:::".
			if (query.length() > 0) {
				query.append(";");
			}
			query.append(mark.getTagId()).append(":").append(emptyIfNull(mark.getSourceCode())).append(":")
					.append(emptyIfNull(mark.getReadDate())).append(":").append(emptyIfNull(mark.getDate()));
		}
		return query.toString();
	}

	private static String emptyIfNull(String s) {
		return s == null ? "" : s;
	}
}
