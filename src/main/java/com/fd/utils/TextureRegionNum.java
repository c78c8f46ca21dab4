/*
 * Draws decimal numbers from ten digit images, where the region at index d shows digit d; setNums
 * must supply them before drawing or measuring.
 */
package com.fd.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionNum {

	static TextureRegion[] nums;
	public static void setNums(TextureRegion[] nums){
		TextureRegionNum.nums=nums;
	}
	public static void drawNums_mid(SpriteBatch spriteBatch,String num,float x,float y,float dx,float dy){
		// Centres the whole string in the box: digits 30 px wide in a 100 px box start at x+35.
		float width=getNumWidth(num);
		// horizontal position of the current digit within the centered number
		float offset=0;
		for(int i=0;i<num.length();i++){
			
			// Any non-digit character throws NumberFormatException.
			TextureRegion tex=nums[Integer.parseInt(num.substring(i, i+1))];
			spriteBatch.draw(tex, x+(dx-width)/2+offset, y+(dy-tex.getRegionHeight())/2);
			offset+=tex.getRegionWidth();
		}
	}
	public static float getNumWidth(String num){
		float width=0;
		for(int i=0;i<num.length();i++){
		TextureRegion tex=nums[Integer.parseInt(num.substring(i, i+1))];
		width+=tex.getRegionWidth();
		}
		return width;
	}
}
