/*
 * Copies values into maps, or into objects through a reflected two-argument method, skipping null
 * values or adding a prefix to keys.
 */
package cn.melrotor.dap.oss.client.helper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class MapHelper {
	
	public static <K,V> boolean putIfNotNull(Map<K,V> map, K key, V value) {
		if(value!=null) {
			map.put(key, value);
			return true;
		}
		return false;
	}
	
	/**
	 * Invokes method(key, value) on object; a failed invocation is swallowed and reported as
	 * false, the same as a null value.
	 */
	public static boolean putIfNotNull(Object object, Method method, Object key, Object value) {
		if(value!=null) {
			try {
				method.invoke(object, key, value);
				return true;
			} catch (IllegalAccessException | InvocationTargetException e) {}
		}
		return false;
	}
	
	/**
	 * Each key becomes the prefix followed by the key, e.g. prefix "p-" and key "a" give "p-a";
	 * entries whose call fails are skipped silently, and null values are passed on.
	 */
	public static <V> void putAllWithPrefix(Object object, Method method, Map<String,V> source, String prefix) {
		if(source==null || source.isEmpty()) {
			return;
		}
		for(Map.Entry<String,V> entry : source.entrySet()) {
			try {
				method.invoke(object, String.format("%s%s", prefix, entry.getKey()), entry.getValue());
			} catch (IllegalAccessException | InvocationTargetException e) {}
		}
	}
	
	public static <V> void putAllWithPrefix(Map<String,V> target, Map<String,V> source, String prefix) {
		if(source==null || source.isEmpty()) {
			return;
		}
		for(Map.Entry<String,V> entry : source.entrySet()) {
			target.put(String.format("%s%s", prefix, entry.getKey()), entry.getValue());
		}
	}
	
}
