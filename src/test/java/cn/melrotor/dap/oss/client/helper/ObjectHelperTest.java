/*
 * Tests ObjectHelper's object pool, where closing a pooled object returns it for the next get of
 * the same class, and its delayed close of any AutoCloseable.
 */
package cn.melrotor.dap.oss.client.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ObjectHelperTest {

	/**
	 * A pool entry whose init does nothing, so reuse is observed on the instance itself.
	 */
	public static class Pooled extends ObjectHelper.PoolObject {
		@Override
		public void init() {
		}
	}

	@Test
	void releasedObjectIsReused() {
		Pooled first = ObjectHelper.get(Pooled.class);
		first.close();
		assertSame(first, ObjectHelper.get(Pooled.class));
	}

	@Test
	void delayCloseClosesAfterTheDelay() throws InterruptedException {
		CountDownLatch closed = new CountDownLatch(1);
		AutoCloseable resource = closed::countDown;
		ObjectHelper.delayClose(resource, 300, TimeUnit.MILLISECONDS);
		// The 300 ms delay has not run yet, so the resource is still open right after scheduling.
		assertEquals(1, closed.getCount());
		assertTrue(closed.await(5, TimeUnit.SECONDS));
	}
}
