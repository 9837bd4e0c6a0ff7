/*
 * Creates random UUID strings, with hyphens (36 chars) or without (32), and checks strings for
 * those two shapes.
 */
package com.alsabex.nj.framework.util;

import java.util.UUID;

public class GUIDUtil {
	public final static String emptyGuid36 = "00000000-0000-0000-0000-000000000000";
	public final static String emptyGuid32 = "00000000000000000000000000000000";
	private final static String empty = "";
	public static String newGuid36(){		
		return UUID.randomUUID().toString();
	}
	public static String newGuid32(){
		return UUID.randomUUID().toString().replace("-", empty);
	}
	public static boolean isGuidForOracle(String guid){
		// Only length and absence of hyphens are checked; the characters themselves aren't tested
		// as hex.
		if (guid!=null&&guid.length()==32&&guid.indexOf("-")==-1) {
			return true;
		}else{
			return false;
		}
	}
	public static boolean isGuid(String guid){
		boolean isGuid = false;
		if(!StringUtil.isAnyNullOrEmpty(guid)){
			try{
				UUID.fromString(guid);
				isGuid = true;
			}catch(Exception ex){}
		}
		return isGuid;
	}
}
