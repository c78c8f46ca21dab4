/*
 * Pools sway animations for a picture container the same way as the smoke manager, except that an
 * entry counts as free when isStartAnimation is false. Every entry is acted and drawn each frame.
 * cleanUp_Somke clears every flag and queued action, and isHashDirty reports whether any animation
 * is still flagged.
 */
package com.fd.ui.manager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fd.animation.SwayAnimation;
import com.fd.ui.container.PictureContainerGroup;

import java.util.ArrayList;

public class SwayAnimationManager {
    ArrayList<SwayAnimation> saManager = new ArrayList<SwayAnimation>();
	
    
    public void applayAnimation(PictureContainerGroup pcg, float x, float y, float delay)
	{
		
		for(SwayAnimation tem:saManager)
		{
			// The free-slot test reads the same flag that cleanUp_Somke clears, so every entry
			// becomes reusable right after cleanup.
			if(tem.isStartAnimation==false)
			{
				tem.startAnimation(x, y, delay);
				return;
			}
		}
		
		//如果没有找超列表和里面的没有空闲，就新建
		SwayAnimation tr = new SwayAnimation(pcg);
		tr.startAnimation(x, y, delay);
		saManager.add(tr);
	}
	
	public void act(float delta)
	{
		for(SwayAnimation tem:saManager)
		{
			tem.act(delta);
		}
	}
	
    public void draw(SpriteBatch batch, float parent)
	{
    	
		for(SwayAnimation tem:saManager)
		{
			tem.draw(batch, parent);
		}
	}
	
    public void cleanUp_Somke()
	{
    	for(SwayAnimation tem:saManager)
		{
			tem.isStartAnimation=false;
			tem.clearActions();
		}
	}
	
    public boolean isHashDirty()
	{
    	for(SwayAnimation tem:saManager)
		{
			if(tem.isStartAnimation == true)
			{
				return true;
			}
		}
		
		return false;
	}
	
}
