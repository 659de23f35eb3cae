/*
 * Writes log lines to standard output as a level tag, a millisecond timestamp and the message. One
 * flag, true by default, silences all five levels at once.
 */
package com.telberen.client;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseLogger {
	/**
	 * Each logger has its own formatter, and every printed line is formatted through it.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	boolean isLogout = true; 
	
	public void v(String msg) {
		if (isLogout) {
			System.out.println("[verbose] " + localDate() + " " + msg);
		}
	}

	public void d(String msg) {
		if (isLogout) {
			System.out.println("[debug] " + localDate() + " " + msg);
		}
	}

	public void i(String msg) {
		if (isLogout) {
			System.out.println("[info] " + localDate() + " " + msg);
		}
	}

	public void w(String msg) {
		if (isLogout) {
			System.out.println("[warn] " + localDate() + " " + msg);
		}
	}

	public void e(String msg) {
		if (isLogout) {
			System.out.println("[error] " + localDate() + " " + msg);
		}
	}

	private String localDate() {
		return sdf.format(new Date());
	}
	public void setLogEnable(boolean enable){
		isLogout = enable;
	}
}
