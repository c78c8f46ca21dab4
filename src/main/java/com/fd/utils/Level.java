/*
 * Chooses what the player must find: per-classify picture counts in classifyNum decide which
 * classify id and how many items each of slots 0 to 2 of a PlayPanel's findAnswers asks for.
 * getFirstFindData and getNextFindData pick a routine by game mode: alone uses the level table,
 * and VS and endless use fixed settings. Each sets totals and rate thresholds and calls
 * handleFirst, handleNext or handleNext_endless. Those routines fill empty slots through
 * generateFindNum, getContentTarget and getContentClassifyId, and each new answer is recorded in
 * the panel's alreadyFindClassify and in the current addFindClassify batch. Static loaders read
 * classify lists and paired names from internal text files, and getPicClassifyById must run before
 * getTypes can find any id.
 */
package com.fd.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.fd.ui.container.PlayPanel;
import com.fd.ui.widget.PictureElementButton;
import com.fd.world.FindAnswer;

import java.util.ArrayList;
import java.util.HashMap;

public class Level {
	
	/**
	 * Running total of classify occurrences added by countTheClassifyNum across all instances;
	 * clearClassifyNum and findAPicture leave it unchanged.
	 */
	static int classifyAllNum = 0;
	/**
	 * Classify id to the number of counted pictures carrying it; addPicture raises an entry,
	 * findAPicture lowers it, and target selection only picks classifies whose count reaches the
	 * requested amount.
	 */
	public  HashMap<Integer, Integer> classifyNum = new HashMap<Integer, Integer>();
	/**
	 * Parallel name arrays filled by getEName, one entry per data line of enameId.txt.
	 */
	public static String []eName1,eName2;
	/**
	 * One row per level, 30 per scene for scenes 1 to 5, addressed by getLevel. The alone routines
	 * read field 2 as the total to find and field 3 as a ratio that, multiplied by the total and
	 * rounded, gives the largest per-target count. Fields 4 to 6 are the rate thresholds passed to
	 * handleFirst and handleNext. Example: "4 24 9 0.65 0 0 100" gives total 9 and round(9*0.65) =
	 * 6.
	 */
	public static  String levelString[] = {
		"1 1 2 0.5 100 0 0","1 2 2 0.5 100 0 0","1 3 2 1.0 100 0 0","1 4 2 1.0 100 0 0","1 5 5 5 5 5 5","1 6 3 1.0 100 0 0","1 7 3 1.0 100 0 0",
		"1 8 3 1.0 100 0 0","1 9 3 1.0 100 0 0","1 10 5 5 5 5 5","1 11 3 1.0 100 0 0","1 12 3 1.0 100 0 0","1 13 3 1.0 100 0 0","1 14 3 1.0 100 0 0",
		"1 15 5 5 5 5 5","1 16 4 1.0 60 40 0","1 17 4 1.0 60 40 0","1 18 4 1.0 60 40 0","1 19 4 1.0 60 40 0","1 20 5 5 5 5 5","1 21 4 1.0 50 50 0",
		"1 22 4 1.0 50 50 0","1 23 4 1.0 50 50 0","1 24 4 1.0 50 50 0","1 25 5 5 5 5 5","1 26 5 1.0 40 60 0","1 27 5 1.0 40 60 0","1 28 5 1.0 40 60 0",
		"1 29 5 1.0 40 60 0","1 30 5 1.0 40 60 0",
		
		"2 1 2 1.0 100 0 0","2 2 2 1.0 100 0 0","2 3 3 1.0 100 0 0","2 4 3 1.0 100 0 0","2 5 5 5 5 5 5","2 6 4 0.5 50 50 0","2 7 4 1.0 50 50 0","2 8 4 1.0 50 50 0",
		"2 9 4 1.0 50 50 0","2 10 5 5 5 5 5","2 11 4 1.0 40 60 0","2 12 5 1.0 40 60 0","2 13 5 1.0 40 60 0","2 14 5 1.0 40 60 0","2 15 5 5 5 5 5","2 16 5 1.0 40 60 0",
		"2 17 5 1.0 40 60 0","2 18 5 0.8 40 60 0","2 19 5 0.8 40 60 0","2 20 5 5 5 5 5","2 21 6 1.0 30 70 0","2 22 6 1.0 30 70 0","2 23 6 1.0 30 70 0",
		"2 24 6 1.0 30 70 0","2 25 5 5 5 5 5","2 26 7 1.0 20 80 0","2 27 7 1.0 20 80 0","2 28 7 1.0 20 80 0","2 29 7 1.0 20 80 0","2 30 7 1.0 20 80 0",
		
		"3 1 3 2.0 60 40 0","3 2 3 2.0 60 40 0","3 3 4 1.5 60 40 0","3 4 4 1.5 60 40 0","3 5 5 5 5 5 5","3 6 5 1.0 50 50 0","3 7 5 1.0 50 50 0","3 8 5 1.0 50 50 0",
		"3 9 5 1.0 50 50 0","3 10 5 5 5 5 5","3 11 6 1.0 40 60 0","3 12 6 1.0 40 60 0","3 13 6 1.0 40 60 0","3 14 6 1.0 40 60 0","3 15 5 5 5 5 5","3 16 7 1.0 30 70 0",
		"3 17 7 1.0 30 70 0","3 18 7 1.0 30 70 0","3 19 7 1.0 30 70 0","3 20 5 5 5 5 5","3 21 7 1.0 20 80 0","3 22 7 1.0 20 80 0","3 23 7 1.0 20 80 0","3 24 7 1.0 20 80 0",
		"3 25 5 5 5 5 5","3 26 8 1.0 0 0 100","3 27 8 1.0 0 0 100","3 28 8 1.0 0 0 100","3 29 8 1.0 0 0 100","3 30 8 1.0 0 0 100",
		
		"4 1 4 1.0 30 70 0","4 2 4 1.0 30 70 0","4 3 5 1.0 30 70 0","4 4 5 1.0 30 70 0","4 5 5 5 5 5 5","4 6 5 1.0 20 30 50","4 7 6 0.8 20 30 50",
		"4 8 6 0.8 20 30 50","4 9 6 0.8 20 30 50","4 10 5 5 5 5 5","4 11 6 0.8 0 0 100","4 12 7 0.7 0 0 100","4 13 7 0.7 0 0 100","4 14 7 0.7 0 0 100",
		"4 15 5 5 5 5 5","4 16 7 0.7 0 0 100","4 17 7 0.7 0 0 100","4 18 8 0.6 0 0 100","4 19 8 0.6 0 0 100","4 20 5 5 5 5 5","4 21 8 0.75 0 0 100",
		"4 22 8 0.75 0 0 100","4 23 8 0.75 0 0 100","4 24 9 0.65 0 0 100","4 25 5 5 5 5 5","4 26 9 0.65 0 0 100","4 27 9 0.65 0 0 100","4 28 9 0.65 0 0 100",
		"4 29 9 0.65 0 0 100","4 30 9 0.65 0 0 100",
		
		"5 1 5 1.0 40 40 20","5 2 5 1.0 40 40 20","5 3 6 1.0 40 40 20","5 4 6 1.0 40 40 20","5 5 5 5 5 5 5","5 6 6 1.0 0 0 100","5 7 7 0.85 0 0 100",
		"5 8 7 0.85 0 0 100","5 9 7 0.85 0 0 100","5 10 5 5 5 5 5","5 11 7 0.85 0 0 100","5 12 8 0.75 0 0 100","5 13 8 0.75 0 0 100","5 14 8 0.75 0 0 100",
		"5 15 5 5 5 5 5","5 16 8 0.75 0 0 100","5 17 8 0.75 0 0 100","5 18 9 0.75 0 0 100","5 19 9 0.75 0 0 100","5 20 5 5 5 5 5","5 21 10 0.7 0 0 100",
		"5 22 10 0.7 0 0 100","5 23 10 0.7 0 0 100","5 24 10 0.7 0 0 100","5 25 5 5 5 5 5","5 26 11 0.6 0 0 100","5 27 11 0.6 0 0 100","5 28 11 0.6 0 0 100",
		"5 29 11 0.6 0 0 100","5 30 11 0.6 0 0 100",
	};
	
	/**
	 * Picture id to its classify ids, filled by getPicClassifyById.
	 */
	public static HashMap<Integer, ArrayList<Integer>> picClassify = new HashMap<Integer, ArrayList<Integer>>();
	/**
	 * Loads the names first, then reads each line of cinf.txt as an id, a space and %-separated
	 * classify ids, so "12 3%7" maps 12 to [3, 7]; a later line with the same id replaces the
	 * earlier list.
	 */
	public static void getPicClassifyById() {
		getEName();
		FileHandle clsidReader = Gdx.files.internal("data/inf/cinf.txt");
		String content = clsidReader.readString();
		String contents[]  =  content.split("\n");
		
		for(String str :contents){
			ArrayList<Integer> tempClsIds = new ArrayList<Integer>();
			int space_index = str.indexOf(" ");
			int ename_id = Integer.parseInt(str.substring(0, space_index));
			String cls_name[] = str.substring(space_index+1).split("%");
			for(String clSid :cls_name){
				tempClsIds.add(Integer.parseInt(clSid));
			}
			picClassify.put(ename_id, tempClsIds);
		}
	}
	/**
	 * Parses the id as a decimal string; returns null, after printing a notice, when that id was
	 * not loaded.
	 */
	public static ArrayList<Integer>  getTypes(String eid){
		ArrayList<Integer> tempCls=picClassify.get(Integer.parseInt(eid));
		if(tempCls == null){
			System.out.println(eid+"++++++++++++++++ is not ename");
		}
		return tempCls;
	}
	/**
	 * Adds one per id in the list, starting absent ids at 1; an id listed twice is counted twice.
	 */
	public void countTheClassifyNum(ArrayList<Integer> classifys) {
		for(Integer classifyId:classifys){
			Integer num=classifyNum.get(classifyId);
			if (num != null) {
				classifyNum.put(classifyId, num+1);
			}else{
				classifyNum.put(classifyId, 1);
			}
			classifyAllNum++;
		}
	}
	public void printlnClassifyNum(){
		System.out.println("classifyId=.........................");
		for(int classifyId :classifyNum.keySet()){
			System.out.println("classifyId="+classifyId+" num="+classifyNum.get(classifyId));
		}
	}
	
	/**
	 * Indexes levelString by levelId alone, so levels 1 to 30 reach only the first scene's rows.
	 * Every findNum entry gets (int)(total*ratio)+1, e.g. total 2 and ratio 0.5 give 2; only slot
	 * 0 then receives a target, and slots 1 and 2 are cleared.
	 */
	public void getFirstFindData_old(int sceneId,int levelId,PlayPanel playPanel){
		System.out.println("sceneId=="+sceneId+" levelId="+levelId);
		String levelData[] = levelString[levelId-1].split(" ");
		playPanel.findClassify_allNum = Integer.parseInt(levelData[2]);
		playPanel.foundClassify_num = 0;
		float ratio  =playPanel.findClassify_allNum*Float.parseFloat(levelData[3]);
		int num =(int) ratio+1;
		for(int i=0;i<playPanel.findNum.length;i++){
			playPanel.findNum[i] = num;
		}
		
		for(int i=0;i<3;i++){
			if(i==0){
				ArrayList<Integer> clsTemp = findContentNumClassfiy(playPanel, i);
				int classifyId = clsTemp.get(MathUtils.random(clsTemp.size()-1));
				playPanel.findAnswers[i] = new FindAnswer(i, classifyId, playPanel.findNum[i]);
				playPanel.alreadyFindClassify.add(classifyId);
			}else{
				playPanel.findAnswers[i] = null;
			}
		}
		
		
	}
	
	/**
	 * Groups the counts of classifies not yet found as count to ids, tracking the smallest and
	 * largest count, and returns the ids whose count equals findNum[fIndex]. Failing that, it
	 * tries larger counts up to the maximum without changing findNum. It then walks down from one
	 * above the requested count to the minimum, rewriting findNum[fIndex] on a hit. Example:
	 * counts A=1, B=4 and findNum 2 return [B] with findNum still 2. With no unfound classify it
	 * returns null.
	 */
	public ArrayList<Integer> findContentNumClassfiy(PlayPanel playPanel,int fIndex){
		ArrayList<Integer> fResults = new ArrayList<Integer>();
		HashMap<Integer,ArrayList<Integer>> sortNum = new HashMap<Integer, ArrayList<Integer>>();
		boolean isFirst = true;
		int minNum  = 0;
		int maxNum = 0;
		for(int classifyId :classifyNum.keySet()){
			int num = classifyNum.get(classifyId);
			if(playPanel.isAlreadlyFound(classifyId)==false){
				if (isFirst) {
					isFirst = false;
					minNum = num;
					maxNum = minNum;
				}
				minNum = (num<minNum)?num:minNum;
				maxNum = (num>maxNum)?num:maxNum;
				if (sortNum.containsKey(num)) {
					ArrayList<Integer> tempCls = sortNum.get(num);
					tempCls.add(classifyId);
					sortNum.put(num, tempCls);
				}else{
					ArrayList<Integer> tempCls = new ArrayList<Integer>();
					tempCls.add(classifyId);
					sortNum.put(num, tempCls);
				}
			}
		}
		fResults = sortNum.get(playPanel.findNum[fIndex]);
		if(fResults == null){
		//先找大的
			int spareNum = playPanel.findNum[fIndex];
			while (++spareNum<=maxNum) {
				fResults = sortNum.get(spareNum);
				if(fResults!=null){
					return fResults;
				}
			}
			//再找小的
			spareNum = playPanel.findNum[fIndex]+1;
			while (spareNum>=minNum) {
				fResults = sortNum.get(spareNum);
				if(fResults!=null){
					playPanel.findNum[fIndex] = spareNum;
					return fResults;
				}
				spareNum--;
			}
		}
		
		return fResults;
		
	}
	/**
	 * Returns false once the found count equals the total. Only slots before the last are
	 * inspected, so findState[2] stays 0. A single empty slot is filled only when at least two
	 * targets remain; two empties are filled in order up to the remaining count.
	 */
	public boolean getNextFindData_old(PlayPanel playPanel) {
		if(playPanel.foundClassify_num==playPanel.findClassify_allNum){
			return false;
		}
		int findState[] = new int[3];//-1 empty, 1 filled
		int emptyNum = 0;
		for(int i=0;i<playPanel.findAnswers.length-1;i++){
			if(playPanel.findAnswers[i]==null){
				findState[i]=-1;
				emptyNum++;
			}else{
				findState[i]=1;
			}
		}
		int needFindNum = playPanel.findClassify_allNum- playPanel.foundClassify_num;
		
		int randomPara = MathUtils.random(10);
		switch (emptyNum) {
		case 0:
			break;
		case 1:
			//随机找一个没有的补上
			for(int i=0;i<3;i++){
				if (2-emptyNum<needFindNum) {
					if (findState[i]==-1) {
						ArrayList<Integer> clsTemp = findContentNumClassfiy(playPanel, i);
						int classifyId = clsTemp.get(MathUtils.random(clsTemp.size()-1));
						playPanel.findAnswers[i] = new FindAnswer(i, classifyId, playPanel.findNum[i]);
						playPanel.alreadyFindClassify.add(classifyId);
						break;
					}
				}else{
					break;
				}
				
				
			}
			break;
			
		case 2:
			//有可能2个位置空
			int addNum =0;
			for(int i=0;i<2;i++){
				if (addNum<needFindNum) {
					if (findState[i]==-1) {
						ArrayList<Integer> clsTemp = findContentNumClassfiy(playPanel, i);
						int classifyId = clsTemp.get(MathUtils.random(clsTemp.size()-1));
						playPanel.findAnswers[i] = new FindAnswer(i, classifyId, playPanel.findNum[i]);
						playPanel.alreadyFindClassify.add(classifyId);
						addNum++;
					}
				}else{
					break;
				}
			}
			
			
			break;
		case 3:
			//一般是初始化了，就不再考虑了
			System.out.println("case 33........");
			break;
		default:
			break;
		}
			return true;
	}
	
	/**
	 * The first line holds the entry count that sizes both arrays. Each later line is cut after
	 * its first space and split on % into the two names, so more data lines than that count run
	 * past the arrays.
	 */
	public static void getEName() {
		FileHandle enameId = Gdx.files.internal("data/inf/enameId.txt");
		String content = enameId.readString();
		String cns[] = content.split("\n");
		int length = Integer.parseInt(cns[0]);
		eName1 = new String[length];
		eName2 = new String[length];
		for(int i=0;i<cns.length-1;i++){
			String temp = cns[i+1].substring(cns[i+1].indexOf(" ")+1);
			String tempName[] = temp.split("%");
			eName1[i] = tempName[0];
			eName2[i] = tempName[1];
		}
	}
	
	/**
	 * Never takes a count below zero; every classify of the picture must already have an entry,
	 * since the stored value is unboxed.
	 */
	public  void findAPicture(PictureElementButton pictureElementButton){
		for(int i=0;i<pictureElementButton.element.types.size();i++){
			int id = pictureElementButton.element.types.get(i);
			int num = classifyNum.get(id);
			if (num>0) {
				classifyNum.put(id, num-1);
			}
		}
	}
	/**
	 * Each classify must already have a count, because the increment unboxes the stored value; the
	 * two checks only print.
	 */
	public void addPicture(PictureElementButton pictureElementButton){
		for(int i=0;i<pictureElementButton.element.types.size();i++){
			int id = pictureElementButton.element.types.get(i);
			if(classifyNum == null){
				System.out.println(" the classify num is null");
			}
			if(classifyNum.get(id)==null){
				System.out.println(" the get id is null id="+id);}
			classifyNum.put(id, classifyNum.get(id)+1);
		}
	}
	public void clearClassifyNum(){
		classifyNum.clear();
	}
	
	/**
	 * With rates[0] = -1, handleFirst always takes its all-slots branch, so three targets are set,
	 * each asking for exactly one item because the maximum count is 1.
	 */
	public void getVSData_first(PlayPanel playPanel){
		playPanel.findClassify_allNum = 9;
		playPanel.foundClassify_num = 0;
		int rates[] = new int[3];
		rates[0] = -1;//概率设置
		rates[1] = 0;
		rates[2] = 100;
		handleFirst(1, playPanel, rates);	
	}
	/**
	 * With rates[0] = 0, a roll of 0 (1 chance in 101) makes two or three empty slots refill only
	 * one; the maximum count stays 1.
	 */
	public boolean getVSData_next(PlayPanel playPanel){
		int rates[] = new int[3];
		rates[0] = 0;
		rates[1] = 0;
		rates[2] = 100;
		return handleNext(1, playPanel, rates);
	}
	
	/**
	 * Example: "2 6 4 0.5 50 50 0" gives total 4 and maximum round(4*0.5) = 2. A maximum of 0
	 * throws after the total is set but before any slot is filled.
	 */
	public void getAloneData_first(int sceneId,int levelId,PlayPanel playPanel){
		int rates[] = new int[3];
		String levelData[] = getLevel(sceneId, levelId);
		playPanel.findClassify_allNum = Integer.parseInt(levelData[2]);
		playPanel.foundClassify_num = 0;
		int number = MathUtils.round(playPanel.findClassify_allNum*Float.parseFloat(levelData[3]));
		if(number==0){
			throw new IllegalArgumentException("the findNum is not be null");
		}
		rates[0] = Integer.parseInt(levelData[4]);
		rates[1] = Integer.parseInt(levelData[5]);
		rates[2] = Integer.parseInt(levelData[6]);
		handleFirst(number, playPanel, rates);
		System.out.println("all num="+playPanel.findClassify_allNum);
	}
	/**
	 * Recomputes the maximum from the panel's stored total and the ratio for its current scene and
	 * level, so getAloneData_first must have set that total.
	 */
	public boolean getAloneData_next(PlayPanel playPanel){
		int rates[] = new int[3];
		String levelData[] = getLevel(playPanel.sceneId,playPanel. levelId);
		int number = MathUtils.round(playPanel.findClassify_allNum*Float.parseFloat(levelData[3]));
		if(number==0){
			throw new IllegalArgumentException("the findNum is not be null");
		}
		rates[0] = Integer.parseInt(levelData[4]);
		rates[1] = Integer.parseInt(levelData[5]);
		rates[2] = Integer.parseInt(levelData[6]);
		return handleNext(number, playPanel, rates);
	}
	
	/**
	 * As in VS mode, all three slots are filled, here with counts drawn from 1 to 2.
	 */
	public void getEndlessData_first(PlayPanel playPanel){
		int rates[] = new int[3];
		playPanel.endlessFindCount = 0;
		playPanel.findClassify_allNum = 8;
		playPanel.foundClassify_num = 0;
		rates[0] = -1;
		rates[1] = 0;
		rates[2] = 100;
		handleFirst(2, playPanel, rates);	
	}
	/**
	 * The step counter, capped at 9, is the maximum count: the first refill draws from 1 to 1, the
	 * second from 1 to 2, and from the ninth on from 1 to 9. The total is not consulted, so
	 * endless refills never report an end.
	 */
	public boolean getEndlessData_next(PlayPanel playPanel){
		int rates[] = new int[3];
		rates[0] = -1;
		rates[1] = 0;
		rates[2] = 100;
		playPanel.endlessFindCount++;
		int current = (playPanel.endlessFindCount<=9)?playPanel.endlessFindCount:9;
		return handleNext_endless(current,playPanel, rates);
	}
	
	/**
	 * 获得下一个目标并存入相应的数据中去
	 */
	public boolean getNextFindData(PlayPanel playPanel){
		// A fresh batch per step, queued on addFindClassify_s only when the routine added an
		// answer; unknown modes return false without queuing.
		playPanel.addFindClassify = new ArrayList<FindAnswer>();
		boolean isNext = true;
		switch (playPanel.screen.game.gameMode) {
		
		case 1:
			isNext =getAloneData_next(playPanel);
			if(playPanel.addFindClassify.size()>0){
				playPanel.addFindClassify_s.add(playPanel.addFindClassify);
			}
			return isNext;
		case 2:
			isNext = getVSData_next(playPanel);
			if(playPanel.addFindClassify.size()>0){
				playPanel.addFindClassify_s.add(playPanel.addFindClassify);
			}
			return isNext;

		case 3:
			isNext = getEndlessData_next(playPanel);
			if(playPanel.addFindClassify.size()>0){
				playPanel.addFindClassify_s.add(playPanel.addFindClassify);
			}
			return isNext;

		default:
			break;
		}
		
		return false;
	}
	/**
	 * 获得开始的第一步
	 */
	public void getFirstFindData(int sceneId,int levelId,PlayPanel playPanel) {
		playPanel.addFindClassify = new ArrayList<FindAnswer>();
		switch (playPanel.screen.game.gameMode) {
			case 1:
				// A coin level returns before the list is queued.
				if(playPanel.level_type == PlayPanel.coin_level){
					return;
				}
				try {
					getAloneData_first(sceneId,levelId,playPanel);
				} catch (Exception e) {
					// 关卡数据出错时忽略，继续往下执行
				}
				break;

			case 2:
				getVSData_first(playPanel);
				break;
				
			case 3:
				getEndlessData_first(playPanel);
				break;
	
			default:
				break;
		}
		// Queued even when empty, for instance after mode-1 setup threw, whereas getNextFindData
		// queues only non-empty batches.
		playPanel.addFindClassify_s.add(playPanel.addFindClassify);
	}	
		
	/**
	 * 设置初始化findANS
	 * @param rates ：是概率 0~50~100分别设置为为0->100  50->0 0->100 的概率
	 */
	public void handleFirst(int num,PlayPanel playPanel,int rates[]){
		// MathUtils.random(100) yields 0 to 100 inclusive. A roll up to rates[0] fills slot 0
		// only, a roll above rates[0]+rates[1] fills all three, and anything between fills slots 0
		// and 1. With "20 30 50": 0-20 gives one target, 21-50 two, 51-100 three; "0 0 100" gives
		// one only on a roll of 0.
		int randomPara = MathUtils.random(100);
		for(int i=0;i<3;i++){
			if(randomPara<=rates[0]){//0->100
				if(i==0){
					generateFindNum(num, playPanel, i);
				}else{
					playPanel.findAnswers[i] = null;
				}
			}else if(randomPara>(rates[1]+rates[0])){//50->0
				generateFindNum(num, playPanel, i);
			}else{//0->100
				if(i==2){
					playPanel.findAnswers[i] = null;
				}else{
					generateFindNum(num, playPanel, i);
				}
			}
		}
	}
	
	/**
	 * Counts empty slots over the whole array and fills each with counts from 1 to num; the rates
	 * are not consulted and the result is always true.
	 */
	public boolean handleNext_endless(int num, PlayPanel playPanel, int[] rates) {
		int findState[] = new int[3];//-1 empty, 1 filled
		int emptyNum = 0;
		for(int i=0;i<playPanel.findAnswers.length;i++){
			if(playPanel.findAnswers[i]==null){
				findState[i]=-1;
				emptyNum++;
			}else{
				findState[i]=1;
			}
		}
		int randomPara = MathUtils.random(100);
		switch (emptyNum) {
			case 0:
				
				break;
			case 1:
				//随机找一个没有的补上
				for(int i=0;i<3;i++){
					if (findState[i]==-1) {
						generateFindNum(num, playPanel, i);
						break;
					}
				}
				break;
				
			case 2:
				//有可能2个位置空
				
				for(int i=0;i<3;i++){
						if (findState[i]==-1) {
							generateFindNum(num, playPanel, i);
						}
						
					
				}
				break;
			case 3:
				for(int i=0;i<3;i++){
					if (findState[i]==-1) {
						generateFindNum(num, playPanel, i);
					}
				}
				break;
			default:
				break;
			}
		return true;
		
	}
	
	/**
	 * 下一次数据更新
	 * @param num 随机的总最大值
	 */
	public boolean handleNext(int num, PlayPanel playPanel, int[] rates) {
		if(playPanel.foundClassify_num==playPanel.findClassify_allNum){
			return false;
		}
		int findState[] = new int[3];//-1 empty, 1 filled
		int emptyNum = 0;
		for(int i=0;i<playPanel.findAnswers.length;i++){
			if(playPanel.findAnswers[i]==null){
				findState[i]=-1;
				emptyNum++;
			}else{
				findState[i]=1;
			}
		}
		System.out.println("empty="+emptyNum);
		// Targets not yet assigned: those remaining minus those shown in filled slots. Example:
		// total 5, found 3, one slot filled gives 5-3-1 = 1, so one new target at most; at 0 or
		// below nothing is added.
		int needFindNum = playPanel.findClassify_allNum- playPanel.foundClassify_num-(3-emptyNum);
		
		if(needFindNum<=0){
			return true;
		}
		int randomPara = MathUtils.random(100);
		switch (emptyNum) {
		case 0:
			break;
		case 1:
			//随机找一个没有的补上
			for(int i=0;i<3;i++){
				if (findState[i]==-1) {
					generateFindNum(num, playPanel, i);
					break;
				}
				
			}
			break;
			
		case 2:
			//有可能2个位置空 随机增加1个或者2个新的
			int addNum =0;
			for(int i=0;i<3;i++){
				if (addNum<needFindNum) {
					// A roll up to rates[0] fills only the first empty slot; otherwise empties are
					// filled in order until needFindNum is reached.
					if(randomPara<=rates[0]){//0->100
						if (findState[i]==-1) {
							generateFindNum(num, playPanel, i);
							break;
						}
					}else{
						if (findState[i]==-1) {
							generateFindNum(num, playPanel, i);
							addNum++;
						}
					}
					
				}
			}
			
			break;
		case 3:
			addNum =0;
			for(int i=0;i<3;i++){
				if (addNum<needFindNum) {
					// Same bands as handleFirst, capped by needFindNum; the middle band fills at
					// most slots 0 and 1 because the loop stops after index 1.
					if(randomPara<=rates[0]){//0->100
						if (findState[i]==-1) {
							generateFindNum(num, playPanel, i);
							break;
						}
					}else if(randomPara>(rates[1]+rates[0])){//50->0
						if (findState[i]==-1) {
							generateFindNum(num, playPanel, i);
							addNum++;
						}
					}else{//0->100
						if (findState[i]==-1) {
							generateFindNum(num, playPanel, i);
							addNum++;
						}
						if (i==1) {//只生成第二个
							break;
						}
					}
					
				}
			}
			break;
		default:
			break;
		}
			return true;
		
	}
	/**
	 * 随机生成需要找的内容
	 * @param maxNum 随机最大值
	 * @param playPanel 数据容器
	 */
	public void generateFindNum(int maxNum, PlayPanel playPanel,int currentIndex){
		// Count drawn from 1 to maxNum inclusive; getContentTarget may lower it, and the answer
		// stores the lowered count.
		int num = MathUtils.random(1, maxNum);
		System.out.println("find num=="+num);
		int clsNum[] = getContentTarget(num, playPanel);
		
		playPanel.findAnswers[currentIndex] = new FindAnswer(currentIndex, clsNum[0], clsNum[1]);
		playPanel.alreadyFindClassify.add(clsNum[0]);
		playPanel.addFindClassify.add(playPanel.findAnswers[currentIndex]);
	}
	
	/**
	 * 获得找到的内容及其数目
	 * @param maxNum 随机最大值
	 * @param playPanel 数据容器
	 * @return 需要找到内容和其数目
	 */
	public int[] getContentTarget(int maxNum, PlayPanel playPanel){
		// Walks the count down from maxNum to 1 and takes the first count at which an unfound
		// classify has that many pictures. Example: maxNum 3, A=2, B=5 with B found: 3 fails and 2
		// gives {A, 2}. If all counts fail, the array stays {0, 0}.
		int clsNum[] = new int[2];
		int findNum;
		for(findNum = maxNum;findNum>0;findNum--){//除去已经找到过的
			int classifyId = getContentClassifyId(findNum, playPanel);
			if (classifyId>-1) {
				clsNum[0] = classifyId;
				clsNum[1] = findNum;
				break;
			}
		}
		if(findNum==0 && !playPanel.alreadyFindClassify.isEmpty()){
			// When nothing qualifies, previously used classifies become eligible again and the
			// search repeats once; with none used, nothing can qualify.
			playPanel.alreadyFindClassify.clear();
			clsNum = getContentTarget(maxNum, playPanel);
			System.out.println("all classify is founded!");
		}
		
		return clsNum;
	}
	/**
	 * 根据数量获得适合的内容,没找到返回-1;
	 * @param targetNum 要找到的数量
	 * @return 数量下的内容的klassfiy
	 */
	public int getContentClassifyId(int targetNum , PlayPanel playPanel){
		// Keeps classifies that isAlreadlyFound does not report and whose count is at least
		// targetNum, then picks one uniformly at random; -1 when none qualify.
		int clsId = -1;
		ArrayList<Integer> cursClsId = new ArrayList<Integer>();
		for(int classifyId :classifyNum.keySet()){
			int num = classifyNum.get(classifyId);
			if(playPanel.isAlreadlyFound(classifyId)==false){//没找到过
				if(num>=targetNum){
					cursClsId.add(classifyId);
				}
			}
		}
		if (cursClsId.size()>0) {
			clsId = cursClsId.get(MathUtils.random(cursClsId.size()-1));
		}
		return clsId;
	}
	
	public static String[] getLevel(int sceneId,int levelId){
		// Scene 2 level 3 maps to index 32; a level above 30 runs into the next scene's rows.
		int levelIndex = (sceneId-1)*30+(levelId-1);
		return levelString[levelIndex].split(" ");
	}
	
}
