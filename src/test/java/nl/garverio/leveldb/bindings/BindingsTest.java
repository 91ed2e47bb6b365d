package nl.garverio.leveldb.bindings;

import static org.junit.Assert.assertEquals;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import nl.garverio.leveldb.exceptions.ObjectExternalizeException;
import nl.garverio.leveldb.exceptions.ObjectSerializeException;

public class BindingsTest {

	public static class Point implements Externalizable {
		int x;

		@Override
		public void writeExternal(ObjectOutput out) throws IOException {
			out.writeInt(x);
		}

		@Override
		public void readExternal(ObjectInput in) throws IOException {
			x = in.readInt();
		}
	}

	@Test
	public void serializableRoundTrip() {
		ObjectSerializableBinding<ArrayList<String>> binding = new ObjectSerializableBinding<>();
		ArrayList<String> list = new ArrayList<>(List.of("a", "b", "c"));
		assertEquals(list, binding.deserialize(binding.serialize(list)));
	}

	@Test(expected = ObjectSerializeException.class)
	public void serializableBadBytes() {
		new ObjectSerializableBinding<String>().deserialize(new byte[] { 1, 2 });
	}

	@Test
	public void externalizableRoundTrip() {
		ObjectExternalizableBinding<Point> binding = new ObjectExternalizableBinding<>(Point.class);
		Point point = new Point();
		point.x = 42;
		assertEquals(42, binding.deserialize(binding.serialize(point)).x);
	}

	@Test(expected = ObjectExternalizeException.class)
	public void externalizableBadBytes() {
		new ObjectExternalizableBinding<>(Point.class).deserialize(new byte[] { 1, 2 });
	}
}
