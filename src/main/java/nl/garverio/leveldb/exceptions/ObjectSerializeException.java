/*
 * Unchecked wrapper that lets binding methods report I/O and class-loading failures without
 * declaring checked exceptions.
 */
package nl.garverio.leveldb.exceptions;

/**
 * Exception to describe a serialisation failure
 * 
 *
 */
public class ObjectSerializeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ObjectSerializeException() {
	}

	public ObjectSerializeException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
