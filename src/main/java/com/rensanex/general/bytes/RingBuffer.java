/*
 * A fixed-capacity circular byte queue shared between threads. write copies bytes in at the
 * position held in readPos, and read copies them out from the position held in writePos; both
 * cursors wrap to zero at capacity. count tracks how many bytes are stored, and every access to
 * the cursors and count happens inside the same lock.
 */
package com.rensanex.general.bytes;

public class RingBuffer {
	private byte[] buffer;
	private int writePos = 0;
	private int readPos = 0;
	private int count = 0;
	private int capacity = 0;
	private Object lock;

	public RingBuffer(int capacity) {
		super();
		buffer = new byte[capacity];
		this.capacity = capacity;
		lock = new Object();
	}

	/**
	 * Returns at most count bytes, possibly 0. When the data wraps, it copies the tail and then
	 * the head: with capacity 8, writePos 6 and 4 bytes wanted, it copies indices 6-7 then 0-1 and
	 * leaves writePos at 2.
	 */
	public int read(byte[] datas, int offset, int size) {
		int rSize = size;
		synchronized (lock) {
			if (count < rSize) {
				rSize = count;
			}

			if (capacity - writePos >= rSize) {
				System.arraycopy(buffer, writePos, datas, offset, rSize);
				writePos = writePos + rSize;
				if (writePos >= capacity) {
					writePos = 0;
				}
				count -= rSize;
			} else {
				System.arraycopy(buffer, writePos, datas, offset, capacity
						- writePos);
				System.arraycopy(buffer, 0, datas, offset + (capacity - writePos),
						rSize - (capacity - writePos));
				writePos = rSize - (capacity - writePos);
				count -= rSize;
			}

			
			return rSize;
		}
	}

	/**
	 * Accepts only what fits in the free space, capacity - count. A full buffer therefore returns
	 * 0, and the caller must retry with the remaining bytes.
	 */
	public int write(byte[] datas, int offset, int size) {
		int wSize = size;
		synchronized (lock) {
			if (capacity - count < wSize) {
				wSize = capacity - count;
			}

			if (capacity - readPos >= wSize) {
				System.arraycopy(datas, offset, buffer, readPos, wSize);
				readPos += wSize;
				if (readPos >= capacity) {
					readPos = 0;
				}
				count += wSize;
			} else {
				System.arraycopy(datas, offset, buffer, readPos, capacity
						- readPos);
				System.arraycopy(datas, offset + (capacity - readPos), buffer, 0,
						wSize - (capacity - readPos));
				readPos = wSize - (capacity - readPos);
				count += wSize;
			}
			
			return wSize;
		}
	}

	public int available() {
		synchronized (lock) {
			return count;
		}
	}
}
