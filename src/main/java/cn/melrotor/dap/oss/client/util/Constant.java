package cn.melrotor.dap.oss.client.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * SigV2 encodes both the secret key and the string to sign with UTF8 from here.
 */
public class Constant {

	/**
	 * A Charset rather than a name, so String conversions throw no UnsupportedEncodingException.
	 */
	public static final Charset UTF8 = StandardCharsets.UTF_8;

}
