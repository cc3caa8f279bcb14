/*
 * Round-trips text through RsaEncoder and RsaDecoder, which take Base64 of the key's encoded form
 * (X.509 for the public key, PKCS#8 for the private one). A 512-bit pair shared by most tests
 * keeps key generation fast; one test repeats the round trip with a 2048-bit pair. The other tests
 * check that truncated ciphertext and malformed keys throw.
 */
package cn.melrotor.dap.oss.client.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RsaTest {

	private static RsaEncoder encoder;

	private static RsaDecoder decoder;

	@BeforeAll
	static void keys() throws GeneralSecurityException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(512);
		KeyPair pair = generator.generateKeyPair();
		encoder = new RsaEncoder(Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
		decoder = new RsaDecoder(Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
	}

	/**
	 * Long text needs more room than the encoder asks for; the short texts after it reuse the
	 * pooled buffer and must not see its bytes.
	 */
	@Test
	void roundTrips() throws GeneralSecurityException {
		StringBuilder text = new StringBuilder();
		// Each append adds 28 UTF-8 bytes (12 for the four Chinese characters, 16 for the rest),
		// so the loop stops after 72 appends at 2016 bytes.
		while(text.toString().getBytes(StandardCharsets.UTF_8).length <= 2000) {
			text.append("对象存储 object storage ");
		}
		String exact = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQ";
		// The literal is single-byte characters only, so 53 is also its UTF-8 length; this pins
		// the length should the literal be edited.
		assertEquals(53, exact.length());
		// The long text goes first so that the shorter ones that follow run after the buffer has
		// grown.
		for(String plain : new String[] { text.toString(), exact, "短" }) {
			assertEquals(plain, decoder.decode(encoder.encode(plain)));
		}
		// Empty input yields an empty string rather than ciphertext.
		assertEquals("", encoder.encode(""));
	}

	@Test
	void strongerKeyRoundTrips() throws GeneralSecurityException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair pair = generator.generateKeyPair();
		RsaEncoder strongEncoder = new RsaEncoder(Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
		RsaDecoder strongDecoder = new RsaDecoder(Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
		// 40 repeats give 1120 UTF-8 bytes, far more than one block of a 2048-bit key.
		String plain = "对象存储 object storage ".repeat(40);
		assertEquals(plain, strongDecoder.decode(strongEncoder.encode(plain)));
	}

	@Test
	void ciphertextOfPartialBlockFails() throws GeneralSecurityException {
		byte[] cipher = Base64.getDecoder().decode(encoder.encode("text"));
		// A 512-bit key gives 64-byte cipher blocks, so 63 bytes leaves the last block one byte
		// short.
		String cut = Base64.getEncoder().encodeToString(Arrays.copyOf(cipher, 63));
		assertThrows(GeneralSecurityException.class, () -> decoder.decode(cut));
	}

	@Test
	void badKeyFailsInTheConstructor() {
		String key = Base64.getEncoder().encodeToString(new byte[] { 1, 2, 3 });
		// Three bytes are no valid key encoding, and both classes report this at construction
		// rather than on first use.
		assertThrows(IllegalStateException.class, () -> new RsaEncoder(key));
		assertThrows(IllegalStateException.class, () -> new RsaDecoder(key));
	}
}
