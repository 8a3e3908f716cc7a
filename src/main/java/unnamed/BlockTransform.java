package unnamed;

// One cipher round step over a shared CipherState.
interface BlockTransform {
	void transform(byte[] in, byte[] out);
}
