package unnamed;

import android.util.AndroidRuntimeException;

/**
 * Runtime exception carrying a detail message.
 */
@SuppressWarnings("serial")
public final class ShareException extends AndroidRuntimeException {
	
	/**
	 * This is an unchecked exception, so callers need not declare it.
	 */
	public ShareException(String detailMessage) {
        super(detailMessage);
    }

}
