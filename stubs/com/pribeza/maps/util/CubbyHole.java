// Stand-in for the map library's one-slot hand-over between threads: put replaces what waits,
// take waits until something is there.
package com.pribeza.maps.util;

public class CubbyHole<T> {

	private T content;

	public synchronized void put(T value) {
		content = value;
		notifyAll();
	}

	public synchronized T take() throws InterruptedException {
		while (content == null) {
			wait();
		}
		T value = content;
		content = null;
		return value;
	}
}
