package feature.messages;

/**
 * A message built from its texts: the sound played with it, the text it wraps to, the message
 * text and its category.
 */
public class BaseMessage {
	private final String sound;
	private final String wrapTo;
	private final String message;
	private final String category;

	/**
	 * The texts are kept as given, null included, and never change after construction.
	 */
	public BaseMessage(String sound, String wrapTo, String message, String category) {
		this.sound = sound;
		this.wrapTo = wrapTo;
		this.message = message;
		this.category = category;
	}

	public String getSound() {
		return this.sound;
	}

	public String getWrapTo() {
		return this.wrapTo;
	}

	public String getMessage() {
		return this.message;
	}

	public String getCategory() {
		return this.category;
	}
}
