/*
 * Sets up a versus match on one device by holding two VSPlayScreen halves, created with view
 * offsets 0 and 180, and driving them together. start resets the round scores and splits the
 * props, then goOn restarts both halves and switches the music. Each frame renders half one, then
 * half two, and show sends input to both stages. The halves call back into showReuslt to score a
 * round and into onProp_bomb to hit the opponent.
 */
package com.fd.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.fd.main.FindSomethingGame;
import com.fd.resource.AudioProcess;

public class VSScreen implements Screen{

	public static final int player1=0;
	public static final int player2=1;
	
	VSPlayScreen playScreen1;
	VSPlayScreen playScreen2;

	/**
	 * Scores are per-round win counts, reset only by init.
	 */
	public FindSomethingGame game;
	
	public int score1=0;//场次记录
	public int score2=0;
	
	public VSScreen(FindSomethingGame game) {
		super();
		
		this.game=game;
		
		playScreen1=new VSPlayScreen(game,0,this,player1);
		playScreen2=new VSPlayScreen(game,180f,this,player2);
		
	}
	
	public void loading()
	{
		game.preLoad_levelResource(1, 1);
	}
	
	public void start()
	{
		init();
		goOn();
		AudioProcess.pauseMusic("audio/menu.ogg");
		if(!FindSomethingGame.isLockScreening)
		{
			AudioProcess.playMusicLoop("audio/playbg2.ogg");
		}
	}
	
	
	public void init()
	{
		score1=0;
		score2=0;
		
		playScreen1.initFirstState();
		playScreen2.initFirstState();
	}
	
	/**
	 * Both halves are paused first so neither timer keeps running behind the result panel. If
	 * their remaining times nearly match, the round is a draw: both sides are shown a loss and
	 * neither score changes. Otherwise the reporting side's result decides the score. For example,
	 * player2 reporting a failure (isWin false) raises score1, so screen1 shows a win and screen2
	 * a loss.
	 */
	public void showReuslt(int playId,boolean isWin)
	{
		playScreen1.playPanel.onPause_noFView();
		playScreen2.playPanel.onPause_noFView();
		
		if(playId==player1)
		{
			if(playScreen1.isHashSomeTime(playScreen2))
			{
				playScreen1.showResult(false, score1, score2);
				playScreen2.showResult(false, score2, score1);
			}
			else
			{
				if(isWin)
					score1++;
				else
					score2++;
				
				playScreen1.showResult(isWin, score1, score2);
				playScreen2.showResult(!isWin, score2, score1);
			}
		}
		else
		{
			if(playScreen1.isHashSomeTime(playScreen2))
			{
				playScreen1.showResult(false, score1, score2);
				playScreen2.showResult(false, score2, score1);
			}
			else
			{
				if(isWin)
					score2++;
				else
					score1++;
					
				playScreen1.showResult(!isWin, score1, score2);
				playScreen2.showResult(isWin, score2, score1);
			}

		}
		
		AudioProcess.playSound("audio/victory.ogg", 1f);
	}
	
	/**
	 * Both halves must restart before either shows its first target, because goOn starts the play
	 * panels.
	 */
	public void goOn()
	{
		playScreen1.goOn();
		playScreen2.goOn();
		
		playScreen1.playPanel.showFirstTarget();
		playScreen2.playPanel.showFirstTarget();
	}

	@Override
	public void render(float delta) {
		playScreen1.render(delta);
		playScreen2.render(delta);
	}

	@Override
	public void dispose() {

	}

	@Override
	public void pause() {

	}
	
	@Override
	public void show() {
	
		// The multiplexer offers each event to stage one first, then stage two, then the adapter,
		// and stops at the first processor that handles it.
		InputMultiplexer multiplexer = new InputMultiplexer(playScreen1.stage,playScreen2.stage);
		multiplexer.addProcessor(new InputAdapter()
				{
			        public boolean keyUp(int keycode) 
			        {
			            return false;
			        }
				});
		Gdx.input.setInputProcessor(multiplexer);
	}
	
	/**
	 * Routes a bomb to the opposite player's half.
	 */
	public void onProp_bomb(int playId)
	{
		if(playId==player1)
		{
			playScreen2.responProp_bomb();
		}
		else
		{
			playScreen1.responProp_bomb();
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}
	
	public static int time_min=3;
	public static int time_sec=0;
}
