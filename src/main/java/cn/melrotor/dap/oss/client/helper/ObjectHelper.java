/*
 * Keeps per-class pools of reusable PoolObject instances and runs delayed tasks on one daemon
 * scheduler thread. get takes an idle object from the class's queue or creates one, links it to
 * that queue and calls init. The object's close puts it back, so callers use it in
 * try-with-resources, as with StreamBuffer. Holder is a synchronized box for one shared value.
 */
package cn.melrotor.dap.oss.client.helper;

import java.io.Closeable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedTransferQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TransferQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObjectHelper {

	private static final Logger log = LoggerFactory.getLogger(ObjectHelper.class);

	/**
	 * Most idle objects kept per class; releases beyond this count are dropped.
	 */
	private static final int CAPACITY = 1000;
	
	private static final Map<Class<PoolObject>,PoolQueue> pools = new ConcurrentHashMap<>();
	
	/**
	 * One daemon thread runs all delayed tasks one after another and does not keep the JVM alive.
	 */
	private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, (r) -> {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.setName("objectHelper-scheduler");
		return t;});
	
	public static <T> Holder<T> holder(Class<T> type) {
		return new Holder<>();
	}
	
	public static void delayRun(Runnable runnable, long delay, TimeUnit unit) {
		executor.schedule(() -> {
			try {
				runnable.run();
			} catch (RuntimeException e) {
				// The scheduled future is not kept, so a failure would be lost unless logged here.
				log.error("Delayed task failed.", e);
			}
		}, delay, unit);
	}
	
	/**
	 * Checked close exceptions are wrapped as RuntimeException so delayRun logs them; a Closeable
	 * argument selects the overload below, which behaves the same.
	 */
	public static void delayClose(AutoCloseable autoCloseable, long delay, TimeUnit unit) {
		delayRun(() -> {
			try {
				autoCloseable.close();
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, delay, unit);
	}
	
	public static void delayClose(Closeable closeable, long delay, TimeUnit unit) {
		delayRun(() -> {
			try {
				closeable.close();
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, delay, unit);
	}
	
	public static <T extends PoolObject> T get(Class<T> type) {
		// Class.newInstance needs an accessible no-argument constructor; its failure reaches the
		// caller as a RuntimeException.
		return get(type, () -> type.newInstance());
	}
	
	@SuppressWarnings("unchecked")
	public static <T extends PoolObject> T get(Class<T> type, Creator creator) {
		// One queue per class, so released objects are handed to the next get of that class.
		PoolQueue queue = pools.get(type);
		if(queue==null) {
			// Locking on the Class and checking again keeps two first callers from installing
			// different queues for one class.
			synchronized(type) {
				queue = pools.get(type);
				if(queue==null){
					queue = new PoolQueue();
					pools.put((Class<PoolObject>)type, queue);
				}
			}
		}
		PoolObject poolObject = queue.get();
		if(poolObject==null){
			try {
				poolObject = creator.create();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			poolObject.queue = queue;
		}
		// init runs on every get, for new and reused objects alike, so it also sees whatever state
		// the previous user left.
		poolObject.init();
		return (T)poolObject;
	}
	
	public static class Holder<T> {

		private volatile T object;
		
		public synchronized T get() {
			return object;
		}
		
		public synchronized void set(T object) {
			this.object = object;
		}
		
		public synchronized T getAndSet(T object) {
			T result = this.object;
			this.object = object;
			return result;
		}
		
	}
	
	public static interface Creator {
		public PoolObject create() throws Exception;
	}
	
	private static class PoolQueue {
		
		private TransferQueue<PoolObject> queue = new LinkedTransferQueue<>();
		private AtomicInteger counter = new AtomicInteger(0);
		
		PoolQueue(){}
		
		PoolObject get() {
			PoolObject poolObject = queue.poll();
			if(poolObject!=null){
				counter.decrementAndGet();
			}
			return poolObject;
		}
		
		void put(PoolObject poolObject) {
			if(counter.get()<CAPACITY) {
				queue.add(poolObject);
				counter.incrementAndGet();
			}
		}
		
	}
	
	public abstract static class PoolObject implements AutoCloseable {

		/**
		 * Set only by ObjectHelper.get for objects it created; while it is null, including after
		 * unlink, close does nothing and the object is not pooled.
		 */
		private volatile PoolQueue queue;
		
		public abstract void init();
		
		public final void release() {
			close();
		}
		
		public final void close() {
			if(queue!=null) {
				queue.put(this);
			}
		}
		
		public final void unlink() {
			queue = null;
		}
		
	}
	
}
