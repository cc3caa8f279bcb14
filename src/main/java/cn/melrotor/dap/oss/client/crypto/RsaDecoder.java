/*
 * Decrypts Base64 RSA ciphertext with a PKCS#8 private key and returns the plaintext as UTF-8
 * text. The constructor builds a per-thread Cipher from the key. decode runs that Cipher block by
 * block into a StreamBuffer taken from the ObjectHelper pool, which goes back to the pool when the
 * try block ends.
 */
package cn.melrotor.dap.oss.client.crypto;

import cn.melrotor.dap.oss.client.helper.ObjectHelper;
import cn.melrotor.dap.oss.client.item.StreamBuffer;
import cn.melrotor.dap.oss.client.util.Constant;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public class RsaDecoder {

	private static final Base64.Decoder DECODER = Base64.getDecoder();
	
	/**
	 * A Cipher keeps state between calls, so each thread gets its own instance, all initialised
	 * from the same key.
	 */
	private final ThreadLocal<Cipher> cipherHolder;
	
	public RsaDecoder(String privateKeyBase64) {
		cipherHolder = ThreadLocal.withInitial(() -> {
			try {
				byte[] keyBytes = DECODER.decode(privateKeyBase64);
				PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
				KeyFactory keyFactory = KeyFactory.getInstance("RSA");
				Key privateK = keyFactory.generatePrivate(pkcs8KeySpec);
				Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
				cipher.init(Cipher.DECRYPT_MODE, privateK);
				return cipher;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// Forces one Cipher to be built now, so a malformed key fails the constructor with
		// IllegalStateException rather than the first decode.
		cipherHolder.get();
	}
	
	public String decode(String cipher) throws BadPaddingException, IllegalBlockSizeException, ShortBufferException {
		try(StreamBuffer buffer = ObjectHelper.get(StreamBuffer.class)) {
			byte[] data = DECODER.decode(cipher);
			int length = data.length;
			// Ciphertext is read in blocks of the key's modulus length (64 bytes for a 512-bit key);
			// a whole block per doFinal is required, so input whose length is not a multiple of it
			// fails.
			int block = cipherHolder.get().getOutputSize(0);
			for(int offset=0; length>offset; offset+=block) {
				buffer.ensureCapacity(offset + block);
				int inputLength = Math.min(length - offset, block);
				// Each block is written at buffer.length(), just after the plaintext already
				// collected, and offset(size) then counts those bytes as written.
				int size = cipherHolder.get().doFinal(data, offset, inputLength, buffer.array(), buffer.length());
				buffer.offset(size);
			}
			// The string is built before the try block closes the buffer, because close hands the
			// buffer back to the pool for reuse.
			return new String(buffer.array(), 0, buffer.length(), Constant.UTF8);
		}
	}
	
}
