package nl.garverio.leveldb;

import java.io.Closeable;
import java.util.Map;

/**
 * represents a map backed by leveldb
 * 
 *
 * @param <K> key class to use
 * @param <V> value class to use
 */
public interface StoredMap<K,V> extends Map<K, V>, Closeable {

}
