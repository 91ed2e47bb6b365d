package nl.garverio.leveldb.exceptions;

/**
 * exception which describes an externalize related failure
 * 
 * 
 */
public class ObjectExternalizeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ObjectExternalizeException() {

	}

	/**
	 * Carries the checked IO or reflection failure as the cause.
	 */
	public ObjectExternalizeException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
