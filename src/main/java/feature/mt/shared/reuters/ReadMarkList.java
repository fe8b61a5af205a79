package feature.mt.shared.reuters;

import java.util.ArrayList;

/**
 * The read marks sent with a news request.
 */
public class ReadMarkList extends ArrayList<ReadMark> {

	/**
	 * A linear scan. Marks for the same tag may repeat, and any one of them makes this true.
	 */
	public boolean hasTag(int tagId) {
		for (ReadMark mark : this) {
			if (mark.getTagId() == tagId) {
				return true;
			}
		}
		return false;
	}
}
