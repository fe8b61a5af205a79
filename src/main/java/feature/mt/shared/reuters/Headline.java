package feature.mt.shared.reuters;

import java.util.Arrays;

/**
 * One headline of a news reply: the story id, title, the tag ids it is filed under and the
 * provider that sent it.
 */
public class Headline {

	private final String id;
	private final String title;
	private final int[] tagIds;
	private final boolean alert;
	private final boolean story;
	private final String providerCode;
	private final String date;

	public Headline(String id, String title, int[] tagIds, boolean alert, boolean story, String providerCode, String date) {
		this.id = id;
		this.title = title;
		// A null array becomes empty, so getTagIds never returns null.
		this.tagIds = tagIds == null ? new int[0] : tagIds;
		this.alert = alert;
		this.story = story;
		this.providerCode = providerCode;
		this.date = date;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the stored array itself, which is also the caller's array from the constructor;
	 * changing it changes the headline.
	 */
	public int[] getTagIds() {
		return tagIds;
	}

	public boolean isAlert() {
		return alert;
	}

	public boolean hasStory() {
		return story;
	}

	public String getProviderCode() {
		return providerCode;
	}

	public String getDate() {
		return date;
	}

	@Override
	public String toString() {
		return "Headline[" + id + " " + providerCode + " " + date + " " + title + " tags=" + Arrays.toString(tagIds) + "]";
	}
}
