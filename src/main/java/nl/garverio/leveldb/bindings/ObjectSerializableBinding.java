/*
 * Converts Serializable values to and from byte arrays with standard Java serialization over
 * in-memory streams, wrapping any failure in the unchecked ObjectSerializeException.
 */
package nl.garverio.leveldb.bindings;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import nl.garverio.leveldb.EntryBinding;
import nl.garverio.leveldb.exceptions.ObjectSerializeException;
import nl.garverio.leveldb.io.FastInputStream;
import nl.garverio.leveldb.io.FastOutputStream;

public class ObjectSerializableBinding<K extends Serializable> implements EntryBinding<K> {

	@Override
	public byte[] serialize(K object) {
		FastOutputStream output = new FastOutputStream();

		try (ObjectOutputStream oos = new ObjectOutputStream(output)) {
			// The stream records the object's class along with its data, so reading needs no class
			// argument.
			oos.writeObject(object);
			return output.toArray();
		} catch (IOException e) {
			throw new ObjectSerializeException("Failed to serialize object", e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public K deserialize(byte[] buffer) {
		FastInputStream input = new FastInputStream(buffer);
		try (ObjectInputStream ois = new ObjectInputStream(input);) {
			// The cast is unchecked because of erasure, so bytes holding another type only fail
			// where the caller uses the result.
			return (K) ois.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new ObjectSerializeException("Failed to deserialize object", e);

		}
	}
}
