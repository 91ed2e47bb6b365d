/*
 * collects written bytes in memory; toArray returns them through toByteArray.
 */
package nl.garverio.leveldb.io;

import java.io.ByteArrayOutputStream;

/**
 * in-memory output stream for the bindings
 */
public class FastOutputStream extends ByteArrayOutputStream {

	public byte[] toArray() {
		return toByteArray();
	}
}
