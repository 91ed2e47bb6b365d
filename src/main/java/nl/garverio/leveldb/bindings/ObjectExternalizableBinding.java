/*
 * Converts Externalizable values to and from byte arrays by running the object's own writeExternal
 * and readExternal over object streams on in-memory buffers. Only field data is written, with no
 * class description, so reading needs the class given to the constructor to make an empty instance
 * first. Checked failures are rethrown unchecked as ObjectExternalizeException.
 */
package nl.garverio.leveldb.bindings;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import nl.garverio.leveldb.EntryBinding;
import nl.garverio.leveldb.exceptions.ObjectExternalizeException;
import nl.garverio.leveldb.io.FastInputStream;
import nl.garverio.leveldb.io.FastOutputStream;

/**
 * This is a simple Object Externalizable binding implementation
 * 
 *
 * @param <K> Key class to use
 */
public class ObjectExternalizableBinding<K extends Externalizable> implements EntryBinding<K> {

	private final Class<K> clazz;

	public ObjectExternalizableBinding(Class<K> clazz) {
		super();
		this.clazz = clazz;
	}

	@Override
	public byte[] serialize(K object) {
		FastOutputStream output = new FastOutputStream();

		// Closing the object stream at the end of this block flushes its buffered data, so the
		// buffer is complete when toArray runs.
		try (ObjectOutputStream oos = new ObjectOutputStream(output)) {
			object.writeExternal(oos);
		} catch (IOException e) {
			throw new ObjectExternalizeException("Failed to serialize object", e);
		}

		return output.toArray();
	}

	@Override
	public K deserialize(byte[] bytes) {
		FastInputStream input = new FastInputStream(bytes);
		try (ObjectInputStream ois = new ObjectInputStream(input)) {
			// Needs an accessible no-argument constructor; otherwise the reflective call fails and
			// is wrapped below.
			K result = clazz.newInstance();
			result.readExternal(ois);
			return result;
		} catch (IOException | InstantiationException | IllegalAccessException | ClassNotFoundException e) {
			throw new ObjectExternalizeException("Failed to deserialize object", e);
		}
	}

}
