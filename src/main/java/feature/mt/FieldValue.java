package feature.mt;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A receiver that takes the raw reply body as a stream (a file being written, for example)
 * instead of parsed properties. Active means the body arrives zipped and only its first entry is
 * copied.
 */
public interface FieldValue extends TickBase {

	boolean isAvailable();

	boolean isActive();

	/**
	 * The stream the reply body is copied into; when active, only the first zip entry goes in.
	 */
	OutputStream open() throws IOException;
}
