/*
 * Mutable record of a request id, at most one listener and five state flags; unregistering
 * succeeds only for the exact listener currently held.
 */
package unnamed;

import com.google.android.gms.plus.PlusOneDummyView$1;

/**
 * Holds a request id, its registered listener and state flags.
 */
public final class ListenerSlot {
	public ActionListener2 listener;
	public int requestId;

	public boolean isStarted;
	public boolean isRetained;

	public boolean isReady;

	public boolean isDestroyed;

	public boolean isConnected;

	/**
	 * The comparison is by identity, so an equal but distinct object is rejected; after success
	 * the field is null, and a repeat call throws IllegalStateException.
	 */
	public final void unregisterListener(ActionListener2 toRemove) {
		if (listener == null) {
			throw new IllegalStateException("No listener register");
		}
		if (listener != toRemove) {
			throw new IllegalArgumentException(
					"Attempting to unregister the wrong listener");
		}

		listener = null;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder(64);
		PlusOneDummyView$1.a(this, sb);
		sb.append(" id=").append(this.requestId);
		sb.append("}");
		return sb.toString();
	}
}
