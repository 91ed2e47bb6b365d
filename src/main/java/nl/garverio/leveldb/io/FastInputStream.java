/*
 * reads a given byte array through the inherited ByteArrayInputStream methods.
 */
package nl.garverio.leveldb.io;

import java.io.ByteArrayInputStream;

/**
 * in-memory input stream for the bindings
 */
public class FastInputStream extends ByteArrayInputStream {

	public FastInputStream(byte[] bytes) {
		super(bytes);
	}
}
