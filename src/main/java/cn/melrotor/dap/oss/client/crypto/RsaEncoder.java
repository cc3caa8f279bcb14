/*
 * Encrypts UTF-8 text with an X.509-encoded RSA public key and returns the ciphertext as Base64,
 * in the block layout that RsaDecoder.decode reads back with the matching private key. The
 * constructor builds a per-thread Cipher. encode splits the text's bytes into padded-size chunks,
 * encrypts each into a pooled StreamBuffer and Base64-encodes the concatenated blocks.
 */
package cn.melrotor.dap.oss.client.crypto;

import cn.melrotor.dap.oss.client.helper.ObjectHelper;
import cn.melrotor.dap.oss.client.item.StreamBuffer;
import cn.melrotor.dap.oss.client.util.Constant;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public class RsaEncoder {

	private static final Base64.Encoder ENCODER = Base64.getEncoder();
	
	/**
	 * One Cipher per thread, since a Cipher instance holds state across doFinal calls.
	 */
	private final ThreadLocal<Cipher> cipherHolder;
	
	public RsaEncoder(String publicKeyBase64) {
		cipherHolder = ThreadLocal.withInitial(() -> {
			try {
				byte[] keyBytes = Base64.getDecoder().decode(publicKeyBase64);
				X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
				KeyFactory keyFactory = KeyFactory.getInstance("RSA");
				Key publicK = keyFactory.generatePublic(x509KeySpec);
				Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
				cipher.init(Cipher.ENCRYPT_MODE, publicK);
				return cipher;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// Building one Cipher here makes a bad key fail at construction with
		// IllegalStateException.
		cipherHolder.get();
	}
	
	public String encode(String plain) throws BadPaddingException, IllegalBlockSizeException, ShortBufferException {
		try(StreamBuffer buffer = ObjectHelper.get(StreamBuffer.class)) {
			byte[] data = plain.getBytes(Constant.UTF8);
			int length = data.length;
			// Each block yields the key's modulus length in output bytes and takes 11 less input, the
			// PKCS#1 v1.5 limit; e.g. a 64-byte key turns 120 bytes into blocks of 53, 53, 14 and 192
			// output bytes.
			int block = cipherHolder.get().getOutputSize(0);
			// The offset advances by block - 11, the input consumed per block, while the output
			// grows by a full block each time; empty text skips the loop and yields no blocks.
			for(int offset=0; length>offset; offset+=block - 11) {
				// Room for one output block after what is written.
				buffer.ensureCapacity(block);
				int inputLength = Math.min(length - offset, block - 11);
				int size = cipherHolder.get().doFinal(data, offset, inputLength, buffer.array(), buffer.length());
				buffer.offset(size);
			}
			// copyOfRange takes the written bytes out before the try block closes the buffer and
			// returns it to the pool.
			return ENCODER.encodeToString(Arrays.copyOfRange(buffer.array(), 0, buffer.length()));
		}
	}
	
}
