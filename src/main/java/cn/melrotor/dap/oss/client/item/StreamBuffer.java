package cn.melrotor.dap.oss.client.item;

import cn.melrotor.dap.oss.client.helper.ObjectHelper;

import java.util.Arrays;

/**
 * 可复用的字节缓冲，从ObjectHelper池中获取，close时归还
 */
public class StreamBuffer extends ObjectHelper.PoolObject {

	/**
	 * Every pooled buffer starts at 1024 bytes.
	 */
	private static final int INITIAL_CAPACITY = 1024;

	/**
	 * The array is kept across pool uses, so a grown buffer stays grown; init() resets only
	 * length.
	 */
	private byte[] array = new byte[INITIAL_CAPACITY];

	private int length;

	/**
	 * Runs on every get from the pool, so no bytes of an earlier use are counted.
	 */
	@Override
	public void init() {
		length = 0;
	}

	/**
	 * Keeps room for at least capacity bytes after the written length, at least doubling when it
	 * grows; a caller that asks by its input offset thus still has room for larger output.
	 */
	public void ensureCapacity(int capacity) {
		int required = length + capacity;
		if(required>array.length) {
			// Example: length 1000 and capacity 100 on a 1024-byte array need 1100 bytes, so the
			// array grows to 2048.
			array = Arrays.copyOf(array, Math.max(required, array.length << 1));
		}
	}

	public byte[] array() {
		return array;
	}

	public int length() {
		return length;
	}

	/**
	 * Advances the written length after bytes were put into array() at length().
	 */
	public void offset(int offset) {
		length += offset;
	}

}
