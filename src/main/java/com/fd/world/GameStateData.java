/*
 * Counts one round's results (errors, right finds, props used, coins and bombs hit), serializes
 * them for ParserString.getInts and turns them into a one-to-three star rating. set_values reads
 * values in the same order getVaule_str writes them.
 */
package com.fd.world;

import com.fd.resource.Setting;
import com.fd.utils.ParserString;

public class GameStateData{
		public int errorNum=0;
		public int hitBombNum=0;
		public int hitCoinNum=0;
		public int rightNum=0;
		public int usedEyePropNum=0,usedTimePropNum=0,usedWipePropNum=0;
		public GameStateData() {
		}
		public String  getVaule_str(){
			// Order is errors, right, eye, time, wipe, coins, bombs; the leading 7 is the value
			// count getInts uses to size its array.
			String s="7"+"%"
					+errorNum+","+rightNum+","+usedEyePropNum+","+usedTimePropNum+","+usedWipePropNum+","+hitCoinNum+","+hitBombNum;
					System.out.println(s);
			return s;
		}
		public void set_values(String s){
			int[] datas=ParserString.getInts(s);
			errorNum=datas[0];
			rightNum=datas[1];
			usedEyePropNum=datas[2];
			usedTimePropNum=datas[3];
			usedWipePropNum=datas[4];
			hitCoinNum=datas[5];
			hitBombNum=datas[6];
		}
		public  void init(){
			errorNum=0;
			rightNum=0;
			usedEyePropNum=0;usedTimePropNum=0;usedWipePropNum=0;
			hitCoinNum=0;
			hitBombNum=0;
		}
		public void hitCoin(){hitCoinNum++;}
		public void hitBomb(){hitBombNum++;}
		public void findWrong(){errorNum++;}
		public void findRight(){rightNum++;}
		public void useEyeProp(){
			// Also counts into the game-wide totals in Setting, which init does not reset.
			usedEyePropNum++;
			Setting.usedEyePropNum++;
		}
		public void useTimeProp(){
			usedTimePropNum++;
			Setting.usedTimePropNum++;
		}
		public void useWipeProp(){
			usedWipePropNum++;
			Setting.usedWipePropNum++;
		}
		public int getStarNum(){
			// && binds tighter than ||, so three stars need no errors with one of eye or time
			// unused, or neither used; e.g. errors 2, right 10, eye 1, time 3 fails all three,
			// then 2 < 10-1 with eye 1 < 5 gives two stars.
			if((errorNum==0&&usedEyePropNum==0)||(errorNum==0&&usedTimePropNum==0)||usedEyePropNum==0&&usedTimePropNum==0){
				return 3;
			}else if((errorNum<rightNum-usedEyePropNum&&usedEyePropNum<5)
					||(usedEyePropNum<5&&usedTimePropNum<5)||
					(errorNum<rightNum-usedEyePropNum&&usedTimePropNum<5)){
				return 2;
			}else{
				return 1;
			}
		}
		public int getStarNum_coinLevel(){
			// Thirty coins are needed for more than one star, and hitting any bomb caps it at two.
			if(hitCoinNum>=30&&hitBombNum==0){
				return 3;
			}else if(hitCoinNum>=30){
				return 2;
			}else{
				return 1;
			}
		}
	}
