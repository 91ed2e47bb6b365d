/*
 * keeps entries sorted by a caller-supplied comparator, which leveldb applies to stored keys after
 * the key binding decodes both byte arrays. subMap, headMap and tailMap build new instances that
 * share the database and bindings but hold their own bounds. seek jumps the iterator to from and
 * inRange stops the scan at to.
 */
package nl.garverio.leveldb;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.SortedMap;

import org.iq80.leveldb.DBComparator;
import org.iq80.leveldb.DBIterator;
import org.iq80.leveldb.Options;
import org.iq80.leveldb.impl.Iq80DBFactory;

/**
 * a map kept in a leveldb directory in the order of its keys
 *
 * @param <K> key class to use
 * @param <V> value class to use
 */
public class LevelDBStoredSortedMap<K, V> extends LevelDBStoredMap<K, V> implements StoredSortedMap<K, V> {

	private final Comparator<? super K> comparator;
	/**
	 * from is inclusive and to is exclusive; null leaves that side unbounded.
	 */
	private final K from, to;

	public LevelDBStoredSortedMap(File directory, EntryBinding<K> keyBinding, EntryBinding<V> valueBinding, Comparator<? super K> comparator) throws IOException {
		super(Iq80DBFactory.factory.open(directory, new Options().comparator(new DBComparator() {
			@Override
			public int compare(byte[] first, byte[] second) {
				return comparator.compare(keyBinding.deserialize(first), keyBinding.deserialize(second));
			}

			@Override
			public String name() {
				// leveldb stores this name with the database and refuses to reopen it under a
				// comparator with another name.
				return "keyBinding";
			}

			@Override
			public byte[] findShortestSeparator(byte[] start, byte[] limit) {
				// returning the input unchanged keeps leveldb from making shortened keys, which
				// the binding could not decode inside compare.
				return start;
			}

			@Override
			public byte[] findShortSuccessor(byte[] key) {
				return key;
			}
		})), keyBinding, valueBinding);
		this.comparator = comparator;
		from = null;
		to = null;
	}

	private LevelDBStoredSortedMap(LevelDBStoredSortedMap<K, V> map, K from, K to) {
		super(map.db, map.keyBinding, map.valueBinding);
		comparator = map.comparator;
		this.from = from;
		this.to = to;
	}

	@Override
	protected void seek(DBIterator iterator) {
		if (from != null) {
			iterator.seek(keyBinding.serialize(from));
		}
	}

	@Override
	protected boolean inRange(K key) {
		return (from == null || comparator.compare(key, from) >= 0) && (to == null || comparator.compare(key, to) < 0);
	}

	@Override
	public Comparator<? super K> comparator() {
		return comparator;
	}

	@Override
	public SortedMap<K, V> subMap(K fromKey, K toKey) {
		return new LevelDBStoredSortedMap<>(this, fromKey, toKey);
	}

	@Override
	public SortedMap<K, V> headMap(K toKey) {
		// keeps the current from, so tailMap(0).headMap(2) gets from 0 and to 2 and yields only
		// keys 0 and 1.
		return subMap(from, toKey);
	}

	@Override
	public SortedMap<K, V> tailMap(K fromKey) {
		return subMap(fromKey, to);
	}

	@Override
	public K firstKey() {
		return keySet().iterator().next();
	}

	@Override
	public K lastKey() {
		// throws NoSuchElementException on an empty range, otherwise walks the whole range and
		// keeps the final key.
		K last = firstKey();
		for (K key : keySet()) {
			last = key;
		}
		return last;
	}
}
