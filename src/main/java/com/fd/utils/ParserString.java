/*
 * Parses a count-prefixed list such as "3%5,12,7" into [5,12,7]: the number before % sizes the
 * array and the comma-separated values after it fill it.
 */
package com.fd.utils;

public class ParserString {
	public static int[] getInts(String s ){
		System.out.println("s="+s);
		int ins=s.indexOf("%");
		String temp="";
		int[] nums=new int[Integer.parseInt(s.substring(0,ins))];
		int length=s.length();
		int numCounter=0;
		for(int i=ins+1;i<length;i++){
			char c=s.charAt(i);	
			if(c!=','){			
			temp+=s.charAt(i);
			}else{
				nums[numCounter]=Integer.parseInt(temp);
				System.out.println("num="+nums[numCounter]+" str="+temp);
				numCounter++;
				temp="";
			}
			// The last value has no trailing comma, so it is stored when the final character is
			// reached.
			if(i==length-1){
				nums[numCounter]=Integer.parseInt(temp);
				System.out.println("num="+nums[numCounter]+" str="+temp);
			}
	
		}
		
		return nums;
	}
}
