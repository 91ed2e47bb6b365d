package nl.garverio.leveldb;

/**
 * serialize state for use in the map
 * 
 *
 * @param <K>
 */
public interface EntryBinding<K> {
	/**
	 * deserialize must accept the bytes serialize produced for the same type.
	 */
	public byte[] serialize(K object);

	public K deserialize(byte[] bytes);
}
