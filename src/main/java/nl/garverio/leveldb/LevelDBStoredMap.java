/*
 * stores map entries in a leveldb database, turning each key and value into bytes through the two
 * bindings. get, containsKey, put and remove look up the database by serialized key, while the
 * entry set walks a database iterator and decodes each entry it returns. seek and inRange are
 * hooks consulted by both lookups and scans, so a subclass can narrow the map to a key range; here
 * they let every key through.
 */
package nl.garverio.leveldb;

import java.io.File;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

import org.iq80.leveldb.DB;
import org.iq80.leveldb.DBIterator;
import org.iq80.leveldb.Options;
import org.iq80.leveldb.impl.Iq80DBFactory;

/**
 * a map kept in a leveldb directory
 *
 * @param <K> key class to use
 * @param <V> value class to use
 */
public class LevelDBStoredMap<K, V> extends AbstractMap<K, V> implements StoredMap<K, V> {

	/**
	 * the database handle that close releases; sorted sub-maps reuse this same handle.
	 */
	protected final DB db;
	protected final EntryBinding<K> keyBinding;
	protected final EntryBinding<V> valueBinding;

	public LevelDBStoredMap(File directory, EntryBinding<K> keyBinding, EntryBinding<V> valueBinding) throws IOException {
		this(Iq80DBFactory.factory.open(directory, new Options()), keyBinding, valueBinding);
	}

	protected LevelDBStoredMap(DB db, EntryBinding<K> keyBinding, EntryBinding<V> valueBinding) {
		this.db = db;
		this.keyBinding = keyBinding;
		this.valueBinding = valueBinding;
	}

	/**
	 * called after seekToFirst to move the iterator to where the range starts; doing nothing
	 * leaves the scan at the first stored key.
	 */
	protected void seek(DBIterator iterator) {
	}

	protected boolean inRange(K key) {
		return true;
	}

	@SuppressWarnings("unchecked")
	private byte[] read(Object key) {
		// a key outside the range reads as absent without touching the database, so get and
		// containsKey agree with what the iterator shows.
		return inRange((K) key) ? db.get(keyBinding.serialize((K) key)) : null;
	}

	@Override
	public V get(Object key) {
		byte[] bytes = read(key);
		return bytes == null ? null : valueBinding.deserialize(bytes);
	}

	@Override
	public boolean containsKey(Object key) {
		return read(key) != null;
	}

	@Override
	public V put(K key, V value) {
		// the old value is read before the write so that it can be returned as Map.put requires,
		// which costs one extra lookup per put.
		V previous = get(key);
		db.put(keyBinding.serialize(key), valueBinding.serialize(value));
		return previous;
	}

	@SuppressWarnings("unchecked")
	@Override
	public V remove(Object key) {
		V previous = get(key);
		db.delete(keyBinding.serialize((K) key));
		return previous;
	}

	@Override
	public Set<Entry<K, V>> entrySet() {
		return new AbstractSet<>() {
			@Override
			public Iterator<Entry<K, V>> iterator() {
				DBIterator iterator = db.iterator();
				iterator.seekToFirst();
				seek(iterator);
				return new Iterator<>() {
					byte[] last;

					@Override
					public boolean hasNext() {
						// an entry counts only while its key is in range, so the first key that
						// fails inRange ends the scan even if more keys follow.
						return iterator.hasNext() && inRange(keyBinding.deserialize(iterator.peekNext().getKey()));
					}

					@Override
					public Entry<K, V> next() {
						if (!hasNext()) {
							throw new NoSuchElementException();
						}
						Entry<byte[], byte[]> entry = iterator.next();
						// remembered so that remove can delete the entry returned by the latest
						// next, which AbstractMap.clear and removal through the views rely on.
						last = entry.getKey();
						return new SimpleImmutableEntry<>(keyBinding.deserialize(entry.getKey()), valueBinding.deserialize(entry.getValue()));
					}

					@Override
					public void remove() {
						db.delete(last);
					}
				};
			}

			@Override
			public int size() {
				// there is no stored count, so size scans every entry in range and takes time
				// linear in that number.
				int size = 0;
				for (Entry<K, V> entry : this) {
					size++;
				}
				return size;
			}
		};
	}

	@Override
	public void close() throws IOException {
		db.close();
	}
}
