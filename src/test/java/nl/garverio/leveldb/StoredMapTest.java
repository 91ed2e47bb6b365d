/*
 * checks both map classes in a fresh temporary folder: writes must survive closing and reopening,
 * and the sorted map must keep comparator order and honour its view bounds.
 */
package nl.garverio.leveldb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nl.garverio.leveldb.bindings.ObjectSerializableBinding;

public class StoredMapTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ObjectSerializableBinding<Integer> binding = new ObjectSerializableBinding<>();

	@Test
	public void storedMapSurvivesReopen() throws Exception {
		try (var map = new LevelDBStoredMap<Integer, Integer>(folder.getRoot(), binding, binding)) {
			map.putAll(Map.of(1, 1, 2, 2, 3, 3));
			// put and remove return the value they replaced, read before the write.
			assertEquals(2, (int) map.put(2, 20));
			assertEquals(3, (int) map.remove(3));
		}
		try (var map = new LevelDBStoredMap<Integer, Integer>(folder.getRoot(), binding, binding)) {
			assertEquals(Map.of(1, 1, 2, 20), map);
			// clear removes through the entry-set iterator, deleting each key from the database.
			map.clear();
			assertEquals(0, map.size());
		}
	}

	@Test
	public void sortedMapKeepsKeyOrder() throws Exception {
		for (int round = 0; round < 2; round++) {
			try (var map = new LevelDBStoredSortedMap<Integer, Integer>(folder.getRoot(), binding, binding, Integer::compare)) {
				// only the first round writes, counting down from 2 to -1; the second round checks
				// the reopened data.
				for (int key = 2; round == 0 && key > -2; key--) {
					map.put(key, key);
				}
				assertEquals("{-1=-1, 0=0, 1=1, 2=2}", map.toString());
				assertEquals("-1 2", map.firstKey() + " " + map.lastKey());
				assertEquals("{-1=-1}", map.headMap(0).toString());
				assertEquals("{0=0, 1=1}", map.tailMap(0).headMap(2).toString());
				// 0 is stored but lies outside headMap(0), so this view reports it as absent.
				assertEquals(null, map.headMap(0).get(0));
				assertThrows(NoSuchElementException.class, () -> map.subMap(1, 1).firstKey());
			}
		}
	}
}
