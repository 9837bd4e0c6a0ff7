/*
 * Checks FileTypeValidator.isValidFileExtension, which judges a file by its content against a list
 * of accepted type names. Each case writes its bytes to a temporary file, which is deleted when
 * the JVM exits, and passes that file's path. The cases cover plain extensions, the class's
 * FILETYPE constants, unknown names and a text check.
 */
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
		// The same file passes for png, fails when only GIF is accepted, and fails for jpg plus
		// tif.
		String png = file(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13 });
		assertTrue(FileTypeValidator.isValidFileExtension(png, new String[] { "png" }));
		assertFalse(FileTypeValidator.isValidFileExtension(png, new String[] { FileTypeValidator.FILETYPE.GIF }));
		// no known extension given: every type is accepted
		assertTrue(FileTypeValidator.isValidFileExtension(png, new String[] { "exe" }));
		// plain extensions find the keys that join two names
		assertFalse(FileTypeValidator.isValidFileExtension(png, new String[] { "jpg", "tif" }));
		// A file accepted as jpg also passes when the list names jpeg.
		String jpg = file(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0 });
		assertTrue(FileTypeValidator.isValidFileExtension(jpg, new String[] { "jpeg" }));
	}

	@Test
	public void modernOfficeAndHtmlFilesMatchTheirTypes() throws Exception {
		// These contents are expected to pass for DOCX and for HTML respectively.
		String docx = file(new byte[] { 'P', 'K', 3, 4, 20, 0, 6, 0 });
		assertTrue(FileTypeValidator.isValidFileExtension(docx, new String[] { FileTypeValidator.FILETYPE.DOCX }));
		String html = file("<!DOCTYPE html>\n<html></html>\n".getBytes("UTF-8"));
		assertTrue(FileTypeValidator.isValidFileExtension(html, new String[] { FileTypeValidator.FILETYPE.HTML }));
	}

	@Test
	public void textIsAcceptedWithoutZeroCharacter() throws Exception {
		String[] txt = { FileTypeValidator.FILETYPE.TXT };
		assertTrue(FileTypeValidator.isValidFileExtension(file("plain text\n".getBytes("UTF-8")), txt));
		// A single zero byte is enough to reject a file as text.
		assertFalse(FileTypeValidator.isValidFileExtension(file(new byte[] { 'a', 0, 'b' }), txt));
	}
}
