package nl.garverio.leveldb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nl.garverio.leveldb.bindings.ObjectSerializableBinding;

public class StoredMapTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void storedMapSurvivesReopen() throws Exception {
		File directory = folder.getRoot();
		try (StoredMap<String, Integer> map = new LevelDBStoredMap<>(directory, new ObjectSerializableBinding<>(), new ObjectSerializableBinding<>())) {
			map.put("a", 1);
			map.put("b", 2);
			map.put("c", 3);
			assertEquals(Integer.valueOf(2), map.put("b", 20));
			assertEquals(Integer.valueOf(3), map.remove("c"));
		}
		try (StoredMap<String, Integer> map = new LevelDBStoredMap<>(directory, new ObjectSerializableBinding<>(), new ObjectSerializableBinding<>())) {
			assertEquals(Map.of("a", 1, "b", 20), map);
			map.clear();
			assertTrue(map.isEmpty());
		}
	}
}
