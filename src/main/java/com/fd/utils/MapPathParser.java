/*
 * Loads a level's path from data/map/map<level>.txt, one point per line, and groups it: a line
 * whose second number is 0 starts a new main point, and any other line becomes an intermediate
 * point of the main point before it.
 */
package com.fd.utils;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

public class MapPathParser {

	public static ArrayList<MPoint> getMPoints(int level) {
		ArrayList<MPoint> pts = new ArrayList<MPoint>();
		String str=Gdx.files.internal("data/map/map"+level+".txt").readString();
		String[] infs = str.split("\n");

		for (String inf : infs) {
			// Each line yields four numbers; for "1 0 120 340" nums is [1,0,120,340], so a main
			// point is built from 0, 120 and 340.
			int[] nums = getInt(inf, 4);
			MPoint point = new MPoint(nums[1], nums[2], nums[3]);
			if (nums[1] == 0) {
				pts.add(point);
			} else {
				pts.get(pts.size() - 1).interPts.add(point);
			}
		}
		return pts;

	}

	/**
	 * Collects up to num runs of decimal digits; any non-digit character ends a run, and a run
	 * that reaches the end of the string is stored by the check below.
	 */
	public static int[] getInt(String str, int num) {
		int[] nums = new int[num];
		char c = '\0';
		int number = 0;
		int i_counter = 0;
		boolean isStartCount = false;
		for (int i = 0; i < str.length(); i++) {
			c = str.charAt(i);
			if (c >= '0' && c <= '9') {
				isStartCount = true;
				number = number * 10 + (c - '0');
				if (i == str.length() - 1) {
					nums[i_counter] = number;
				}
			} else {
				if (isStartCount) {
					isStartCount = false;
					nums[i_counter] = number;
					number = 0;
					i_counter++;

				}
			}
		}

		return nums;
	}
}
