package com.alsabex.nj.framework.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FileTypeValidatorTest {

	private static String file(byte[] content) throws Exception {
		File f = File.createTempFile("ftv", ".bin");
		f.deleteOnExit();
		Files.write(f.toPath(), content);
		return f.getPath();
	}

	@Test
	public void headerMustMatchAnAcceptedType() throws Exception {
		String png = file(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13 });
		assertTrue(FileTypeValidator.isValidFileExtension(png, new String[] { "png" }));
		assertFalse(FileTypeValidator.isValidFileExtension(png, new String[] { FileTypeValidator.FILETYPE.GIF }));
		// no known extension given: every type is accepted
		assertTrue(FileTypeValidator.isValidFileExtension(png, new String[] { "exe" }));
	}

	@Test
	public void textIsAcceptedWithoutZeroCharacter() throws Exception {
		String[] txt = { FileTypeValidator.FILETYPE.TXT };
		assertTrue(FileTypeValidator.isValidFileExtension(file("plain text\n".getBytes("UTF-8")), txt));
		assertFalse(FileTypeValidator.isValidFileExtension(file(new byte[] { 'a', 0, 'b' }), txt));
	}
}
