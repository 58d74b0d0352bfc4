/*
 * An ArrayList that re-sorts itself after each add, addAll or set. It sorts with the given
 * comparator or, without one, by the elements' natural order. Positional inserts throw
 * UnsupportedOperationException because they would break the order. Each sort copies the elements,
 * sorts the copy and refills the list through clear(List). Duplicates are kept.
 */
package com.baidu.blink.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortedList<T> extends ArrayList<T> {

	private static final long serialVersionUID = -6558751495198829074L;

	/**
	 * Null selects natural ordering, so elements must then be Comparable.
	 */
	private final Comparator<T> comparator;

	public SortedList() {
		super();
		comparator = null;
	}

	public SortedList(Collection<? extends T> col) {
		super();
		comparator = null;
		this.addAll(col);
	}

	public SortedList(Comparator<T> comparator) {
		super();
		this.comparator = comparator;
	}

	public SortedList(Comparator<T> comparator, Collection<? extends T> col) {
		super();
		this.comparator = comparator;
		this.addAll(col);
	}

	@Override
	public void add(int index, T object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean add(T object) {
		final boolean ret = super.add(object);
		this.sortAscending();
		return ret;
	}

	@Override
	public boolean addAll(int index, Collection<? extends T> collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(Collection<? extends T> collection) {
		final boolean ret = super.addAll(collection);
		this.sortAscending();
		return ret;
	}

	public boolean addAll(T[] array) {
		final boolean ret = super.addAll(Arrays.asList(array));
		this.sortAscending();
		return ret;
	}

	protected void clear(List<T> list) {
		// This must call super.addAll. Calling this.addAll would sort again, and sortAscending
		// itself calls this method, so the calls would recurse without end.
		clear();
		super.addAll(list);
	}

	public T getFirst() {
		// Throws IndexOutOfBoundsException on an empty list, and getLast does the same.
		return this.get(0);
	}

	public T getLast() {
		return this.get(this.size() - 1);
	}

	public void reverse() {
		if (this.size() == 1)
			return; // nothing to do here
		List<T> list = new ArrayList<T>(this);
		Collections.reverse(list);
		// The reversed order lasts only until the next add, addAll or set, which sorts ascending
		// again.
		this.clear(list);
	}

	@Override
	public T set(int index, T object) {
		final T ret = super.set(index, object);
		this.sortAscending();
		return ret;
	}

	public void sortAscending() {
		if (this.size() == 1)
			return; // nothing to do here
		final List<T> list;
		if (this.comparator != null) {
			list = new ArrayList<T>(this);
			Collections.sort(list, this.comparator);
		} else {
			// Will raise a ClassCastException if used on non-comparable objects.
			Object[] array = this.toArray();
			Arrays.sort(array);
			// Arrays.sort on objects is stable, so equal elements keep their relative order, as
			// with Collections.sort above.
			list = (List<T>) Arrays.asList(array);
		}
		this.clear(list);
	}

	public void sortDescending() {
		if (this.size() == 1)
			return; // nothing to do here
		final List<T> list;
		if (this.comparator != null) {
			list = new ArrayList<T>(this);
			Collections.sort(list, Collections.reverseOrder(this.comparator));
		} else {
			// Will raise a ClassCastException if used on non-comparable objects.
			Object[] array = this.toArray();
			Arrays.sort(array, Collections.reverseOrder());
			list = (List<T>) Arrays.asList(array);
		}
		this.clear(list);
	}

}
