/*
 * Decides whether a millisecond timestamp falls on today's date by formatting both as
 * year-month-day strings in the default time zone and comparing them.
 */
package com.fd.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewDayCheck {
	public static boolean isSameDay(long sp_time){
		long current_time=System.currentTimeMillis();
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
		String s_spTime=sdr.format(new Date(sp_time));
		String s_currentTime=sdr.format(new Date(current_time));
		System.out.println("sp_time="+s_spTime+" current_time="+s_currentTime);
		if(s_spTime.equals(s_currentTime)){
			return true;
		}else{
			return false;
		}
	}
}
