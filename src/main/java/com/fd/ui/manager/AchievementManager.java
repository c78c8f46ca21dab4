/*
 * Tracks achievement unlocks on top of the shared Setting.achievement_state array, where 0 means
 * locked and 1 means unlocked. After a play session, hasUnlock_newAchs rebuilds the list of locked
 * indices and tests each one against the session result and the running counters in Setting. Each
 * index that passes is marked unlocked and appended to a queue, which the UI then drains one id at
 * a time with getShowAchievementId. Role and skill achievements skip the session check and write
 * the state array and the queue directly. All state is static, so every caller shares one queue.
 */
package com.fd.ui.manager;

import com.fd.resource.Setting;
import com.fd.ui.container.PlayPanel;
import com.fd.ui.widget.AchievementElement;

import java.util.ArrayList;

public class AchievementManager {
	/**
	 * Indices whose state is 0, rebuilt on every evaluation so achievements already unlocked are
	 * never tested again.
	 */
	static ArrayList<Integer> lockAchievements = new ArrayList<Integer>();
	/**
	 * First-in, first-out queue of ids unlocked but not yet shown; the unlock methods fill it and
	 * getShowAchievementId drains it.
	 */
	static ArrayList<Integer> new_unlockAchs = new ArrayList<Integer>();
	
	public static void getLockAchievements()
	{
		// Cleared first so that repeated scans do not duplicate indices.
		lockAchievements.clear();
		
		
		
		for(int i=0; i<Setting.achievement_state.length; i++)
		{
			if(Setting.achievement_state[i] == 0)
			lockAchievements.add(i);
			else
				System.out.println("i unclock="+i);
		}
		
	}
	
	public static boolean hasUnlock_newAchs(PlayPanel sp)
	{
		
		// Ids still queued from earlier are dropped, so the answer reflects only this evaluation.
		new_unlockAchs.clear();
		getNew_unLockAchs(sp);
		
		if(new_unlockAchs.size() > 0)
		{
			
			return true;
		}
		
		
		
		
		return false;
	}
	
	public static void getNew_unLockAchs(PlayPanel sp)
	{
		boolean win = false;
		getLockAchievements();
		
		
		//判断输赢
		System.out.println("size=="+lockAchievements.size());
		// A game state of 3 counts as a win, and every win-dependent branch below needs it.
		if(sp.screen.gameState.state == 3)
		{			
			
			win = true;
		}
		
		// Each locked index matches at most one branch; an index whose condition fails stays
		// locked and is tested again next session.
		for(int i=0; i<lockAchievements.size(); i++)
		{
			int tempIndex = lockAchievements.get(i);
			if(tempIndex == 0 && win == true)
			{
				unlockAchievement(tempIndex);
			}
			//无错误通关
			else if(tempIndex == 1 && win == true && sp.gameStateData.errorNum==0)
			{
				// Outside story mode the streak counter is left alone. It grows by one per
				// flawless story win, so the tenth such win unlocks index 1.
				if(!sp.isStoryMode())continue;
				Setting.noErrorNum++;
				if(Setting.noErrorNum >= 10)
				    unlockAchievement(tempIndex);
			}	
			
		    //掏三次宝箱
			else if(tempIndex == 2 && Setting.open_magicNum >= 3)
			{
				// Indices 2 to 4 read the cumulative box-opening count; for example, open_magicNum
				// of 12 unlocks 2 and 3 in one pass but not 4.
				unlockAchievement(tempIndex);
			}
			
			else if(tempIndex == 3 && Setting.open_magicNum >= 10)
			{
				unlockAchievement(tempIndex);
			}
			
			else if(tempIndex == 4 && Setting.open_magicNum >= 100)
			{
				unlockAchievement(tempIndex);
			}
			
			
			
			
			else if(tempIndex == 5 && win == true && sp.gameStateData.getStarNum()==3)
			{
				// Same counting scheme as index 1, applied to three-star story wins, with ten
				// needed.
				if(!sp.isStoryMode())continue;
				Setting.threeStarNum++;
				if(Setting.threeStarNum >= 10)
				    unlockAchievement(tempIndex);
			}
			else if(tempIndex == 6 && win == true && sp.timer.getCostTime() < 50f)
			{
				// Counts story wins whose timer cost time is under 50, with ten needed.
				if(!sp.isStoryMode())continue;
				Setting.fifityNum++;
				if(Setting.fifityNum >= 10)
				    unlockAchievement(tempIndex);
			}
			else if(tempIndex == 7 && Setting.find_ClockNum >= 10)
			{
				unlockAchievement(tempIndex);
			}
			else if(tempIndex == 8 && Setting.find_ClockNum >= 100)
			{
				unlockAchievement(tempIndex);
			}
			else if(tempIndex == 9&&Setting.find_ClockNum >= 500)
			{
				unlockAchievement(tempIndex);
			}
			else if(tempIndex == 10&&Setting.usedEyePropNum >= 10)
			{
				unlockAchievement(tempIndex);
			}
			else if(tempIndex == 11&&Setting.usedEyePropNum >= 50)
			{
				unlockAchievement(tempIndex);
			}
			else if(tempIndex == 12&&Setting.usedEyePropNum >= 100)
			{
				unlockAchievement(tempIndex);
			}
			else if(tempIndex == 13&&Setting.usedEyePropNum >= 1000)
			{
				unlockAchievement(tempIndex);
			}
			else if(tempIndex == 14&&Setting.usedTimePropNum >= 10)
			{
				unlockAchievement(tempIndex);
			}
			else if(tempIndex == 15&&Setting.usedTimePropNum >= 50)
			{
				unlockAchievement(tempIndex);
			}
			else if(tempIndex == 16&&Setting.usedTimePropNum >= 100)
			{
				unlockAchievement(tempIndex);
			}
			else if(tempIndex == 17&&Setting.usedTimePropNum >= 1000)
			{
				unlockAchievement(tempIndex);
			}
			else if(tempIndex == 18&&Setting.usedWipePropNum >= 10)
			{
				unlockAchievement(tempIndex);
			}
			else if(tempIndex == 19&&Setting.usedWipePropNum >= 50)
			{
				unlockAchievement(tempIndex);
			}
			else if(tempIndex == 20&&Setting.usedWipePropNum >= 100)
			{
				unlockAchievement(tempIndex);
			}
			else if(tempIndex == 21&&Setting.usedWipePropNum >= 1000)
			{
				unlockAchievement(tempIndex);
			}
			
		}
		
		
	}
	
	/**
	 * Marks the index unlocked and queues it for display.
	 */
	public static void unlockAchievement(int type)
	{
		Setting.achievement_state[type]=1;
		new_unlockAchs.add(type);
	}
	
	public static int getShowAchievementId()
	{
		// Returns -1 when nothing is waiting; otherwise it removes and returns the oldest id.
		if(new_unlockAchs.size() <= 0)return -1;
		
		int index = new_unlockAchs.get(0);
		new_unlockAchs.remove(0);
		
		
		return index;
	}
	
	
	/**
	 * Unlocks any id and queues it behind ids already waiting.
	 */
	public static void getA_achievement(int id)
	{
		Setting.achievement_state[id]=1;
		new_unlockAchs.add(id);
		
		
		
	}
	
	public static void getA_roleAhievement(int index, boolean isBound)
	{
		// The queue is cleared so this role achievement is the only one shown. Role ids start at
		// 25, so index 2 maps to id 27.
		new_unlockAchs.clear();
		int id = index+25;
		Setting.achievement_state[id]=1;
		new_unlockAchs.add(id);
		
		
		// When isBound is false, column 1 of AchievementElement.describe for that id is parsed as
		// an integer and added to coinNum, as boundCoins does.
		if(!isBound)Setting.coinNum += Integer.parseInt(AchievementElement.describe[id][1]);
	}
	
	/**
	 * Runs only for add equal to 1 or 5. It counts skills at level 1 and at level 5, then unlocks
	 * at most one of 22, 23 and 24, testing them in that order, and returns true if it did; for
	 * example, exactly one level-1 skill with 22 still locked unlocks 22 and skips the level-5
	 * checks.
	 */
	public static boolean getA_skillAhievement(int add)
	{
		new_unlockAchs.clear();
		
		//添加法术
		if(add == 1||add == 5){
			
			//法术总数为1
			int skillNum1=0;
			int skillNum5=0;
			for(int i=0; i<Setting.skill_levels.length; i++)
			{
				if(Setting.skill_levels[i] == 1)skillNum1++;
				else if(Setting.skill_levels[i] == 5)skillNum5++;
			}
			if(skillNum1 == 1&&Setting.achievement_state[22] == 0)
			{
				Setting.achievement_state[22] = 1;
				new_unlockAchs.add(22);
				
				return true;
			}
			
			else if(skillNum5 == 1&&Setting.achievement_state[23] == 0)
			{
				Setting.achievement_state[23] = 1;
				new_unlockAchs.add(23);
				
				return true;
			}
			
			else if(skillNum5 == 7&&Setting.achievement_state[24] == 0)
			{
				Setting.achievement_state[24] = 1;
				new_unlockAchs.add(24);
				
				return true;
			}
			
			
		}
		
		
		return false;
	}
	
	/**
	 * Adds the coin reward for the id without changing its unlocked state.
	 */
	public static void boundCoins(int id)
	{
		Setting.coinNum += Integer.parseInt(AchievementElement.describe[id][1]);
	}
	
	
}
