/*
 * Reads memory figures: available RAM from ActivityManager in kilobytes, total RAM from the first
 * line of /proc/meminfo, and a logging helper that also requests garbage collection when the
 * system reports low memory.
 */
package com.lanvitix.vyuan.asyncimageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class memInfo {
	/**
	 * Returns the system's available memory in kilobytes: availMem is in bytes, so 524288000
	 * becomes 512000.
	 */
	public long getmem_UNUSED(Context mContext) 
	{ 
		// 得到ActivityManager 
		ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE); 
		// 创建ActivityManager.MemoryInfo对象 
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo(); 
		am.getMemoryInfo(mi); 
		// 取得剩余的内存空间 
		return mi.availMem / 1024; 
		} 

	/**
	 * Returns the number on the first line of /proc/meminfo, which the kernel reports in kB.
	 */
	public long getmem_TOTAL() 
	{ 
		// /proc/meminfo读出的内核信息进行解释
		String path = "/proc/meminfo"; 
		String content = null; 
		BufferedReader br = null; 
		try { 
		br = new BufferedReader(new FileReader(path), 8); 
		String line; 
		if ((line = br.readLine()) != null) 
		content = line; 
		} catch (FileNotFoundException e) { 
		e.printStackTrace(); 
		} catch (IOException e) { 
		e.printStackTrace(); 
		} finally { 
		if (br != null) { 
		try { 
		br.close(); 
		} catch (IOException e) { 
		e.printStackTrace(); 
		} 
		} 
		} 
		// 按照空格区分 
		if (content != null) {
			// Splitting on whitespace turns a line like "MemTotal:   2048000 kB" into [MemTotal:,
			// 2048000, kB], so parts[1] is the number.
			String[] parts = content.trim().split("\\s+");
			if (parts.length > 1) {
				content = parts[1];
			}
		}
		// The value is parsed as an int and widened to long, and only the first line of the file
		// is examined.
		return Integer.parseInt(content); 
		} 
	
	//查看系统内的存储状态
	public void displayBriefMemory(Context mContext) { 

		final ActivityManager activityManager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE); 
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo(); 
		activityManager.getMemoryInfo(info); 

		// System.gc() is only a request, and the figures logged below were captured before it.
		if(info.lowMemory){
			System.gc();
		}
		// Shifting right by 10 divides the byte count by 1024, the same kilobyte conversion that
		// getmem_UNUSED uses.
		Log.i("displayBriefMemory", "系统剩余内存:" + (info.availMem >> 10 ) + "k"); 
		Log.i("displayBriefMemory", "系统是否处于低内存运行："+ info.lowMemory); 
		Log.i("displayBriefMemory", "当系统剩余内存低于" + info.threshold + "时就看成低内存运行");

		} 
}
