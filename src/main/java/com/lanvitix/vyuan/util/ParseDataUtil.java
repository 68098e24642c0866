/*
 * Lazily created singleton using double-checked locking; the class holds no other state or
 * behaviour.
 */
package com.lanvitix.vyuan.util;

public class ParseDataUtil {
	
	private static ParseDataUtil instance = null;
	public static ParseDataUtil getInstance(){
		if (instance == null) {
			synchronized (ParseDataUtil.class) {
				if (instance == null) {
					instance = new ParseDataUtil();
				}
			}
		}
		return instance;
	}
	
	

}
