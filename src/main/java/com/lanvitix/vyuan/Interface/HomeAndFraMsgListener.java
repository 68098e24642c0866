/*
 * A single callback that passes an int to control hiding of a home header; implementers decide
 * what each int value means.
 */
package com.lanvitix.vyuan.Interface;

public interface HomeAndFraMsgListener {
	public void homeHeaderIsHidden(int arg);
}
