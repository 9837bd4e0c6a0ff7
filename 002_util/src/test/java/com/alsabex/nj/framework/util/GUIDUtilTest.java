/*
 * Checks that newGuid36 output passes isGuid but fails isGuidForOracle, that newGuid32 output
 * passes isGuidForOracle, and that malformed, empty or null input fails isGuid.
 */
package com.alsabex.nj.framework.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GUIDUtilTest {

	@Test
	public void newGuidsPassTheirChecks() {
		assertTrue(GUIDUtil.isGuid(GUIDUtil.newGuid36()));
		assertTrue(GUIDUtil.isGuidForOracle(GUIDUtil.newGuid32()));
		assertFalse(GUIDUtil.isGuidForOracle(GUIDUtil.newGuid36()));
		assertFalse(GUIDUtil.isGuid("not-a-guid"));
		assertFalse(GUIDUtil.isGuid(""));
		assertFalse(GUIDUtil.isGuid(null));
	}
}
