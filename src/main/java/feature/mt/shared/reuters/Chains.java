package feature.mt.shared.reuters;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The headlines of a group reply: count, and per headline i the keys id.i, title.i, tags.i (tag
 * ids, comma separated), provider.i, date.i, alert.i and story.i.
 */
public class Chains extends HeadlineList {

	public static Chains fromProperties(Properties reply) {
		Chains headlines = new Chains();
		int count;
		try {
			// A missing, blank or non-numeric count gives an empty list, not an error.
			count = Integer.parseInt(reply.getProperty("count", "0").trim());
		} catch (NumberFormatException e) {
			count = 0;
		}
		// Keys run from 0 to count-1. A missing key gives a null field or a false flag rather than
		// stopping the loop.
		for (int i = 0; i < count; i++) {
			headlines.add(new Headline(reply.getProperty("id." + i), reply.getProperty("title." + i),
					parseIds(reply.getProperty("tags." + i, "")), Boolean.parseBoolean(reply.getProperty("alert." + i)),
					Boolean.parseBoolean(reply.getProperty("story." + i)), reply.getProperty("provider." + i),
					reply.getProperty("date." + i)));
		}
		return headlines;
	}

	private static int[] parseIds(String text) {
		List<Integer> ids = new ArrayList<Integer>();
		// For example, "3, x,7" gives [3, 7]; parts that are not numbers are dropped, so a missing
		// tags key gives no tags.
		for (String part : text.split(",")) {
			try {
				ids.add(Integer.valueOf(part.trim()));
			} catch (NumberFormatException e) {
				// not an id
			}
		}
		int[] result = new int[ids.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ids.get(i).intValue();
		}
		return result;
	}
}
