/*
 * Runs one player's half of a two-player versus match and passes that player's outcome up to the
 * owning VSScreen instead of ending the game locally. Victory, failure and revival all go to
 * vsScreen.showReuslt, and restarting goes through vsScreen.goOn, which restarts both halves
 * together. A bomb used here goes through VSScreen to the other half, whose responProp_bomb plays
 * it. Each half holds its own prop counts and coins, set by dividePropNums from the shared Setting
 * values. The reading and result panels sit hidden on this screen's stage until called.
 */
package com.fd.screen;

import com.fd.main.FindSomethingGame;
import com.fd.resource.Setting;
import com.fd.ui.container.PlayPanel;
import com.fd.ui.container.ReadingPanel;
import com.fd.ui.container.VsResultPanel;

public class VSPlayScreen extends PlayScreen{

	ReadingPanel readingPanel;
	VsResultPanel vsResultPanel;
	public VSScreen vsScreen;
	public int playId;
	
	public int hasCoins=0;
	
	public int[] propNums=new int[5];
	
	public VSPlayScreen(FindSomethingGame game,float viewX, VSScreen vsScreen,int playId) {
		super(game,viewX);
		
		this.vsScreen=vsScreen;
		this.playId=playId;
		
		readingPanel=new ReadingPanel(400, 240, 200, 200, this);
		readingPanel.setVisible(false);
		stage.addActor(readingPanel);
		
	
		vsResultPanel=new VsResultPanel(0, 0, 800, 480, this);
		vsResultPanel.setVisible(false);
		stage.addActor(vsResultPanel);
		
	}
	
	@Override
	public void onPause() {
		
		// Pausing is skipped unless the pause panel accepts it, so a repeated pause does not pause
		// the play panel again.
		if(pausePanel.canRespond())
		{
			playPanel.onPause_vsMode();
			pausePanel.show();
			gameState.setState(2);
		}
	}
	
	@Override
	public void onRevival() {
		// Revival is not offered in versus mode; it is reported as a loss, the same as onFailed.
		vsScreen.showReuslt(playId,false);
	}
	
	@Override
	public void onFailed(PlayPanel playPanel) {
		vsScreen.showReuslt(playId,false);
	}
	
	@Override
	public void onVictory(PlayPanel playPanel) {
		vsScreen.showReuslt(playId,true);
	}
	
	@Override
	public void restartGame() {
		vsScreen.goOn();
	}
	
	/**
	 * Reset the overlays first, then start play. The arguments to startGame are ignored by the
	 * override below.
	 */
	public void goOn()
	{
		initState();
		startGame(1, 1);
	}

	@Override
	public void startGame(int mode, int level) {
		playPanel.startGame_VS();
		gameState.setState(1);
	}
	
	/**
	 * Freezes play and hides the target hint while the reading panel is up; readingOver undoes
	 * this and shows the first target again.
	 */
	public void reading()
	{
		playPanel.onPause();
		readingPanel.setVisible(true);
		playPanel.targetShowEx.setVisible(false);
	}
	
	public void readingOver()
	{
		readingPanel.setVisible(false);
		playPanel.onResume();
		playPanel.showFirstTarget();
	}
	
	public void showResult(boolean win,int myScore,int rivalScore)
	{
		vsResultPanel.show(win, myScore, rivalScore);
	}
	
	/**
	 * Two halves count as finishing together when their remaining timer values differ by less than
	 * 0.5, e.g. 12.3 and 12.6 differ by 0.3.
	 */
	public boolean isHashSomeTime(VSPlayScreen vsPlayScreen2)
	{
		return Math.abs(playPanel.timer.getCurrentLeftTime()-vsPlayScreen2.playPanel.timer.getCurrentLeftTime())<0.5f;
	}
	
	public void onProp_bomb() {
		vsScreen.onProp_bomb(playId);
	}
	
	/**
	 * Passes the role icon of the other player, who used the bomb: player1's screen gets
	 * roleIcon2, and the other screen gets roleIcon1.
	 */
	public void responProp_bomb()
	{
		if(playId==VSScreen.player1)
		{
			playPanel.responProp_bomb(VsResultPanel.roleIcon2);
		}
		else
		{
			playPanel.responProp_bomb(VsResultPanel.roleIcon1);
		}
	}
	
	public void initState()
	{
		pausePanel.hide();
		vsResultPanel.hide();
	}
	
	/**
	 * Each half gets the integer half of every shared count, so an odd count such as 5 gives each
	 * side 2.
	 */
	public void dividePropNums()
	{	
		propNums[0]=Setting.propEye_Num/2;
		propNums[1]=Setting.propTime_Num/2;
		propNums[2]=Setting.propWipe_Num/2;
		propNums[3]=Setting.propBomb_Num/2;
		propNums[4]=Setting.propLive_Num/2;
		
		hasCoins=Setting.coinNum/2;
	}
	
	public void BoundCoin(int coinNum)
	{
		hasCoins+=coinNum;
	}
	
	/**
	 * Run once per match from VSScreen.init, before goOn. goOn only hides the panels, so prop
	 * counts, coins and panel states carry over between rounds.
	 */
	public void initFirstState()
	{
		dividePropNums();
		
		pausePanel.initState();
		vsResultPanel.initStates();
		shopPanel.initState();
	}
	
	@Override
	public void back2SceneScreen() {
		back2MenuScreen();
	}

}
