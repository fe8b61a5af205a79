/*
 * A growable byte buffer used as a first-in, first-out queue. append copies bytes onto the end,
 * growing the array when needed and waking any threads waiting on the queue's monitor. read and
 * peek copy bytes from the front and then shift the rest down through discard. findEndMarker and
 * findNextMarker scan the buffered bytes for 0x01 bytes and return an offset just past one. The
 * mutating methods synchronize on the queue itself, which is also the monitor awaitData waits on.
 */
package obtator.jconnection;

import obtator.jutils.AppFlags;
import obtator.jutils.Log;

public class ByteQueue {
	/**
	 * Backing array; only the first size bytes hold queued data, and the rest is spare room for
	 * append.
	 */
	private byte[] data;
	private int size = 0;
	private String name;
	/**
	 * getCapacity and getRemaining report this shared value, not the length of data.
	 */
	public static int MAX_CAPACITY = 1024 * 1024;

	public byte[] getData() {
		return this.data;
	}

	public int getSize() {
		return this.size;
	}

	public int getCapacity() {
		return MAX_CAPACITY;
	}

	public int getRemaining() {
		return this.getCapacity() - this.getSize();
	}

	public ByteQueue(String name, int capacity) {
		this.name = name;
		this.data = new byte[capacity];
	}

	/**
	 * Takes the given array as its storage by reference and treats its first size bytes as already
	 * queued.
	 */
	public ByteQueue(String name, byte[] data, int size) {
		this.name = name;
		this.data = data;
		this.size = size;
	}

	public synchronized void clear() {
		this.size = 0;
	}

	// Returns the offset just past the second 0x01 byte in the queue, or 0 if there are fewer than two.
	public int findEndMarker() {
		int flag = Connection.flag;
		int zeroCount = 0;
		for (int i = 0; i < this.size; ++i) {
			byte currentByte = this.data[i];
			if (flag != 0) {
				return currentByte;
			}
			if (currentByte == 1) {
				++zeroCount;
				if (zeroCount == 2) {
					return i + 1;
				}
			}
		}
		return 0;
	}

	// Returns the offset just past the next 0x01 byte at or after startIndex, or 0 if there is none.
	public int findNextMarker(int startIndex) {
		int flag = Connection.flag;
		for (int i = startIndex; i < this.size; ++i) {
			byte currentByte = this.data[i];
			if (flag != 0) {
				return currentByte;
			}
			if (currentByte != 1) continue;
			return i + 1;
		}
		return 0;
	}

	private static int maxOfThree(int a, int b, int c) {
		return Math.max(Math.max(a, b), c);
	}

	/**
	 * The new length is the largest of the needed size, the old length plus 2048, and 1.2 times
	 * the old length; e.g. size 1000, length 1024, adding 100 gives max(1100, 3072, 1228) = 3072.
	 */
	private void grow(int additionalSize) {
		int requiredSize = this.size + additionalSize;
		int newCapacity = maxOfThree(requiredSize, this.data.length + 2048, (int)(1.2 * (double)this.data.length));
		byte[] newData = new byte[newCapacity];
		// The whole old array is copied, so the queued bytes keep their offsets.
		System.arraycopy(this.data, 0, newData, 0, this.data.length);
		this.data = newData;
		Log.logInfo("The " + this.name + " buffer has grown to " + newCapacity + " bytes");
	}

	public synchronized void append(byte[] newData, int length) {
		if (length + this.size > this.data.length) {
			this.grow(length);
		}
		System.arraycopy(newData, 0, this.data, this.size, length);
		this.size += length;
		// Wakes threads blocked in awaitData so they can see the new bytes.
		this.notifyAll();
	}

	/**
	 * Removes length bytes from the front; length must not exceed size.
	 */
	public synchronized void discard(int length) {
		if (length == 0) {
			return;
		}
		// Shifts the remaining bytes to index 0; e.g. size 10, discard 4 moves bytes 4..9 to 0..5
		// and leaves size 6.
		System.arraycopy(this.data, length, this.data, 0, this.size - length);
		this.size -= length;
	}

	/**
	 * Allocates an array of at most requestedSize bytes and fills it through read, which also
	 * discards those bytes from the queue.
	 */
	public synchronized byte[] peek(int requestedSize) {
		int readSize = this.size;
		if (Connection.flag == 0) {
			readSize = readSize < requestedSize ? this.size : requestedSize;
		}
		byte[] resultData = new byte[readSize];
		this.read(resultData);
		return resultData;
	}

	/**
	 * With Connection.flag at zero, copies min(size, outputData.length) bytes from the front, then
	 * drops them through discard and returns the count.
	 */
	public synchronized int read(byte[] outputData) {
		int flag = Connection.flag;
		int readSize = this.size;
		if (flag == 0) {
			readSize = readSize < outputData.length ? this.size : outputData.length;
		}
		int actualReadSize = readSize;
		for (int j = 0; j < actualReadSize; ++j) {
			outputData[j] = this.data[j];
			if (flag != 0) {
				return actualReadSize;
			}
		}
		this.discard(actualReadSize);
		return actualReadSize;
	}

	/**
	 * Must be called while holding this queue's monitor, as Object.wait requires; on interruption
	 * it restores the thread's interrupt status and returns false.
	 */
	public boolean awaitData() {
		try {
			this.wait();
			return true;
		}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}

	@Override
	public String toString() {
		// Passes only the size count, so bytes past the queued data are not described.
		return AppFlags.describe(this.getData(), this.getSize());
	}
}
