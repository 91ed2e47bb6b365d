/*
 * round-trips values through both object bindings, and checks that two arbitrary bytes make each
 * binding throw its own exception type.
 */
package nl.garverio.leveldb.bindings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.awt.datatransfer.DataFlavor;

import org.junit.Test;

import nl.garverio.leveldb.exceptions.ObjectExternalizeException;
import nl.garverio.leveldb.exceptions.ObjectSerializeException;

public class BindingsTest {

	@Test
	public void serializableRoundTrip() {
		var binding = new ObjectSerializableBinding<int[]>();
		int[] items = { 1, 2, 3 };
		assertArrayEquals(items, binding.deserialize(binding.serialize(items)));
	}

	@Test
	public void externalizableRoundTrip() {
		// DataFlavor implements Externalizable and has a public no-argument constructor, which
		// externalizable reading needs.
		var binding = new ObjectExternalizableBinding<>(DataFlavor.class);
		assertEquals(DataFlavor.stringFlavor, binding.deserialize(binding.serialize(DataFlavor.stringFlavor)));
	}

	@Test
	public void badBytesThrow() {
		byte[] bytes = { 1, 2 };
		assertThrows(ObjectSerializeException.class, () -> new ObjectSerializableBinding<>().deserialize(bytes));
		assertThrows(ObjectExternalizeException.class, () -> new ObjectExternalizableBinding<>(DataFlavor.class).deserialize(bytes));
	}
}
