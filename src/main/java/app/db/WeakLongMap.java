/*
 * Hash map keyed by primitive longs that uses chaining: each bucket holds a linked list of Entry
 * nodes, new nodes go at the head, and get walks the chain comparing keys. put overwrites an
 * existing key's value in place, and once the count passes threshold the table doubles and every
 * node is rehashed into the new array.
 */
package app.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * A lightweight map keyed by long, for use with weak references.
 */
public final class WeakLongMap<T> {
	public static final class Entry<T> {
		public final long key;
		@Nullable
		public T value;
		@Nullable
		public Entry<T> next;

		// 弱引用
		public Entry(long key, @Nullable WeakReference value, @Nullable Entry<T> next) {
			this.key = key;
			this.value = (T) value;
			this.next = next;
		}
	}

	@NonNull
	public Entry<T>[] buckets = new Entry[16];
	public int capacity = 16;
	public int size;
	/**
	 * With 16 buckets, the 22nd distinct key triggers a resize to 32, after which threshold is
	 * 32*4/3 = 42.
	 */
	public int threshold = 21;

	@Nullable
	public T get(long key) {
		int index = hash(key) % capacity;
		Entry<T> entry = buckets[index];
		while (entry != null) {
			if (entry.key == key) {
				return entry.value;
			}
			entry = entry.next;
		}
		return null;
	}

	public void put(long key, @Nullable WeakReference value) {
		int index = hash(key) % capacity;
		Entry<T> head = (Entry<T>) buckets[index];
		Entry<T> entry = head;
		while (entry != null) {
			if (entry.key == key) {
				entry.value = (T) value;
				return;
			}
			entry = entry.next;
		}

		// 头插法
		Entry<T> newEntry = new Entry<>(key, value, head);
		buckets[index] = newEntry;
		size++;

		if (size > threshold) {
			resize(capacity * 2);
		}
	}

	private int hash(long val) {
		// Folds the high 32 bits into the low ones and clears the sign bit, so the modulo index is
		// never negative; for example, key 2^32+1 folds to 0 and lands in bucket 0.
		int hash = (int) (val ^ (val >>> 32));
		return hash & Integer.MAX_VALUE;
	}

	public void resize(int newCapacity) {
		Entry<T>[] newBuckets = new Entry[newCapacity];

		int allCount = buckets.length;

		// 循环取每个桶的元素
		// 重新计算hash 重新分配到新的桶中
		for (int i = 0; i < allCount; i++) {
			Entry<T> entry = buckets[i];
			while (entry != null) {
				Entry<T> next = entry.next;
				long key = entry.key;

				int index = hash(key) % newCapacity;
				Entry<T> head = newBuckets[index];
				// 头插法
				entry.next = head;
				newBuckets[index] = entry;

				entry = next;
			}
		}

		buckets = newBuckets;
		capacity = newCapacity;
		threshold = capacity * 4 / 3;
	}
}
