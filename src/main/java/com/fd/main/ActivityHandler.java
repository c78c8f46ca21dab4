/*
 * Turns integer message codes posted to this handler into sounds, short toasts or the activity's
 * exit dialog, so other threads can trigger them on the thread that created the handler.
 */
package com.fd.main;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fd.resource.AudioProcess;

public class ActivityHandler extends Handler {

	private FindSomethingActivity activity;
	public ActivityHandler(FindSomethingActivity activity) {
		this.activity=activity;
	}

	public static final int turnSound=1;
	public static final int exit=2;
	public static final int rate=3;
	public static final int coinSound=4;
	public static final int namelengthOver=5;
	public static final int inputName=6;
	public static final int AdView=7;
	
	
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what)
		{
			case turnSound:
				// Queued turn-sound messages are dropped first, so a burst of requests plays the
				// sound once.
				removeMessages(turnSound);
				AudioProcess.playSound("audio/tbTurn.ogg", 0.5f);
				break;
			case coinSound:
				AudioProcess.playSound("audio/coin.ogg", 1);
				break;
			case namelengthOver:
				nameOver();
				break;
			case inputName:
				inputName();
				break;
			case exit:
				// Pending exit requests are cleared so repeated back presses open the exit flow
				// only once.
				removeMessages(exit);
				activity.show_exitDialog();
				break;
			case rate:
				// Clears queued rate requests.
				removeMessages(rate);
				break;

		}
		
	}
	
	private void nameOver()
	{

	   Toast.makeText(activity, "Max length.", Toast.LENGTH_SHORT).show();
	
	}
	private void inputName()
	{
	   Toast.makeText(activity, "输入姓名.", Toast.LENGTH_SHORT).show();
	}
	
}
