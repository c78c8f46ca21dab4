/*
 * Concatenates appended strings into one string and counts the add calls.
 */
package com.fd.utils;

public class FDString {
	int num = 0;
	String s = "";

	public void add(String s) {
		this.s += s;
		num++;
	}

	public int getNum() {
		return num;
	}

	public String getString() {
		return s;
	}
}
