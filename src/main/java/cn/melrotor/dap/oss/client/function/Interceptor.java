/*
 * A single-method hook that takes a value and returns one of the same type.
 */
package cn.melrotor.dap.oss.client.function;

public interface Interceptor<T> {

	T intercept(T target);

}
