package nl.garverio.leveldb;

import java.io.Closeable;
import java.util.SortedMap;

/**
 * represents a sorted map backed by leveldb
 * 
 *
 * @param <K> key class to use
 * @param <V> value class to use
 */
public interface StoredSortedMap<K, V> extends SortedMap<K, V>, Closeable {

}
