/*
 * Sends one request body to several HTTP endpoints at once and reads host lists out of a URI.
 * HttpConnections opens a connection per URL. The caller sets the method and headers on all of
 * them, then writes the body through the OutputStreams from getOutputStreams, which copies every
 * write to each connection, and close finishes the bodies and reads every response. parseHosts and
 * parseHostsString collect the URI's own host:port plus the comma-separated entries of a hosts=
 * query parameter.
 */
package cn.melrotor.dap.oss.client.helper;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URL;
import java.util.Set;
import java.util.TreeSet;

import software.amazon.awssdk.utils.IoUtils;
import software.amazon.awssdk.utils.StringUtils;

public class HttpHelper {
	
	public final static String HOST_PARAM_PREFIX = "hosts=";
	
	public final static String CONTENT_TYPE = "Content-Type";
	public final static String CONTENT_LENGTH = "Content-Length";
	public final static String CONTENT_ENCODING = "Content-Encoding";
	public final static String CONTENT_DISPOSITION = "Content-Disposition";
	public final static String CONTENT_MD5 = "Content-MD5";
	public final static String CONTENT_LANGUAGE = "Content-Language";
	public final static String CACHE_CONTROL = "Cache-Control";
	
	/**
	 * Joins the sorted set from parseHosts with commas and no spaces, e.g. "a:80,b:81,c:82".
	 */
	public static String parseHostsString(URI uri) {
		Set<String> hosts = parseHosts(uri);
		StringBuilder sb = new StringBuilder();
		for(String host:hosts) {
			if(sb.length()>0) {
				sb.append(',');
			}
			sb.append(host);
		}
		return sb.toString();
	}
	
	/**
	 * A TreeSet drops duplicates and sorts entries as strings; a URI without an explicit port
	 * contributes host:-1, since getPort returns -1 then.
	 */
	public static Set<String> parseHosts(URI uri) {
		Set<String> hosts = new TreeSet<>();
		hosts.add(String.format("%s:%d", uri.getHost(), uri.getPort()));
		String query = uri.getQuery();
		if(StringUtils.isNotBlank(query)) {
			int index = query.indexOf(HOST_PARAM_PREFIX);
			if(index>-1) {
				index += HOST_PARAM_PREFIX.length();
				// Only the text up to the next '&' belongs to hosts=; e.g. in "hosts=b:81,
				// c:82&y=1" the entries run from index 6 to 16 and yield "b:81" and "c:82" after
				// trimming.
				int end = query.indexOf('&', index);
				if(end==-1){
					end = query.length();
				}
				for(int i=index;i<end;) {
					int j = query.indexOf(',',i);
					if(j==-1||j>end) {
						j = end;
					}
					// Adjacent commas give an empty span, which is skipped.
					if(j>i) {
						hosts.add(query.substring(i,j).trim());
					}
					i=j+1;
				}
			}
		}
		return hosts;
	}
	
	public static HttpConnections open(URL... urls) throws IOException {
		return new HttpConnections(urls);
	}
	
	public static class HttpConnections implements Closeable {
		
		/**
		 * Reflective handle on setRequestProperty, so it can be passed where a Method taking a key
		 * and a value is expected, such as MapHelper.putIfNotNull and putAllWithPrefix.
		 */
		public static final Method SET_REQUEST_PROPERTY;
		static {
			try {
				SET_REQUEST_PROPERTY = HttpConnections.class.getMethod("setRequestProperty", String.class, String.class);
			} catch (NoSuchMethodException e) {
				throw new IllegalStateException(e);
			}
		}
		
		private final HttpURLConnection[] httpURLConnections;
		
		public HttpConnections(URL... urls) throws IOException {
			httpURLConnections = new HttpURLConnection[urls.length];
			for(int i=0; i<urls.length; i++) {
				httpURLConnections[i] = (HttpURLConnection)urls[i].openConnection();
			}
		}

		/**
		 * Call this and setRequestProperty before getOutputStreams, because HttpURLConnection
		 * rejects these settings once it is connected.
		 */
		public void setRequestMethod(String requestMethod) throws ProtocolException {
			for(HttpURLConnection httpURLConnection : httpURLConnections) {
				httpURLConnection.setRequestMethod(requestMethod);
			}
		}
		
		public void setRequestProperty(String key, String value) throws ProtocolException {
			for(HttpURLConnection httpURLConnection : httpURLConnections) {
				httpURLConnection.setRequestProperty(key, value);
			}
		}

		private volatile OutputStreams outputStreams = null;
		/**
		 * Opens every connection's output stream only once, under double-checked locking on the
		 * volatile field, so concurrent callers share one OutputStreams.
		 */
		public OutputStreams getOutputStreams() throws IOException {
			if(outputStreams==null) {
				synchronized (this) {
					if(outputStreams==null) {
						OutputStream[] outputStreams = new OutputStream[httpURLConnections.length];
						try {
							for(int i=0; i<httpURLConnections.length; i++) {
								httpURLConnections[i].setDoOutput(true);
								httpURLConnections[i].setDoInput(true);
								outputStreams[i] = httpURLConnections[i].getOutputStream();
							}
						} catch (IOException e) {
							// close() never sees the streams opened so far, so their connections
							// are released here.
							for(HttpURLConnection httpURLConnection : httpURLConnections) {
								httpURLConnection.disconnect();
							}
							throw e;
						}
						this.outputStreams = new OutputStreams(outputStreams);
					}
				}
			}
			return outputStreams;
		}

		@Override
		public void close() throws IOException {
			// If getOutputStreams never succeeded there is no body to finish, and close does
			// nothing.
			if(outputStreams!=null) {
				outputStreams.close();
				// Only the first failure is kept, so one failing endpoint still lets the responses
				// of the others be read before it is thrown.
				IOException failure = null;
				for(HttpURLConnection httpURLConnection : httpURLConnections) {
					// Reading each response to the end sends the request and lets the connection
					// be reused; a failed status throws from getInputStream, after every other
					// request was sent and its error body read.
					try {
						IoUtils.drainInputStream(httpURLConnection.getInputStream());
					} catch (IOException e) {
						InputStream errorStream = httpURLConnection.getErrorStream();
						if(errorStream!=null) {
							IoUtils.drainInputStream(errorStream);
						}
						if(failure==null) {
							failure = e;
						}
					}
				}
				if(failure!=null) {
					throw failure;
				}
			}
		}
		
	}
	
	/**
	 * Forwards each call to every wrapped stream in array order; an IOException from one stops the
	 * loop, so later streams miss that call.
	 */
	public static class OutputStreams extends OutputStream {

		private final OutputStream[] outputStreams;
		
		public OutputStreams(OutputStream... outputStreams) {
			this.outputStreams = outputStreams;
		}
		
		@Override
		public void write(int b) throws IOException {
			for(OutputStream outputStream : outputStreams) {
				outputStream.write(b);
			}
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			for(OutputStream outputStream : outputStreams) {
				outputStream.write(b, off, len);
			}
		}

		@Override
		public void close() throws IOException {
			for(OutputStream outputStream : outputStreams) {
				outputStream.close();
			}
		}

		@Override
		public void flush() throws IOException {
			for(OutputStream outputStream : outputStreams) {
				outputStream.flush();
			}
		}
		
	}
	
}
