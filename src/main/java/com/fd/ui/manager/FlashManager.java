/*
 * Runs pooled frame animations for prop items on a picture container. Bucket splashes,
 * treasure-box openings and paint spreads each keep their own list of FlashActor. An apply call
 * reuses the first actor in the matching list whose isUsed is false, or builds a new one from an
 * XML description and a shared atlas and appends it. act and draw then advance and render every
 * actor flagged isShow. cleanUp_flash and isHashDirty let the caller hide and detect lingering
 * paint effects.
 */
package com.fd.ui.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.fd.resource.AudioProcess;
import com.fd.ui.container.PictureContainerGroup;
import com.fd.ui.widget.FlashActor;
import com.fd.ui.widget.PictureElementButton;
import com.fd.ui.widget.PropElementButton;

import java.util.ArrayList;

public class FlashManager {
	/**
	 * Both atlases load when the manager is constructed, through Gdx.files, so the libGDX backend
	 * must already be running; every actor built here shares them.
	 */
	TextureAtlas treasureBoxAtlas = new TextureAtlas(Gdx.files.internal("data/flash/Treasure Box-01-test"));
	TextureAtlas bucket= new TextureAtlas(Gdx.files.internal("data/flash/bucket"));
	ArrayList<FlashActor> bucketFlashs = new ArrayList<FlashActor>();
	ArrayList<FlashActor> magicBoxFlashs = new ArrayList<FlashActor>();
	ArrayList<FlashActor> paintFlashs = new ArrayList<FlashActor>();
	/**
	 * Last color type given to a bucket effect, overwritten on every bucket call.
	 */
	int typeColor = -1;
	PictureContainerGroup pcg;
	
	
	public FlashManager( PictureContainerGroup pcg)
	{
		
		this.pcg=pcg;
		
	}
	
	public void applyFlash_paint(PictureElementButton picElement, float duration)
	{
		// The paint-bucket sound plays whether an actor is reused or newly built.
		for (int i = 0; i < paintFlashs.size(); i++)
		{
			FlashActor fa = paintFlashs.get(i);
			if (fa.isUsed == false)
			{
				
				fa.startFlash_bucketPaint(picElement, duration);
				AudioProcess.playSound("audio/paintbucket.ogg", 1f);
				return;
				
			}
		}
		
		FlashActor fa = new FlashActor("data/flash/bucket_paint.xml", bucket, pcg);
		
		fa.startFlash_bucketPaint(picElement, duration);
		
		paintFlashs.add(fa);
		AudioProcess.playSound("audio/paintbucket.ogg", 1f);
	}
	
	public void applyFlash_paint(float x, float y,int type, float duration)
	{
		for (int i = 0; i < paintFlashs.size(); i++)
		{
			FlashActor fa = paintFlashs.get(i);
			if (fa.isUsed == false)
			{
				
				fa.startFlash_bucketPaint_XY(x, y, type, duration);
				AudioProcess.playSound("audio/paintbucket.ogg", 1f);
				return;
				
			}
		}
		
		FlashActor fa = new FlashActor("data/flash/bucket_paint.xml", bucket, pcg);
		
		fa.startFlash_bucketPaint_XY(x, y, type, duration);
		
		paintFlashs.add(fa);
		AudioProcess.playSound("audio/paintbucket.ogg", 1f);
	}
	
	/**
	 * Only types 2 and 3 do anything, and other values are ignored. For type 2, MathUtils.random
	 * picks a color type from 0 to 3 inclusive.
	 */
	public void applyFlash(float x, float y,int type, float duration)
	{
		switch (type)
		{
		// 水桶
		case 2:
			int tempType = MathUtils.random(0, 3);
			handleBucket(x, y, tempType, duration);
			break;
		case 3:
			handleMagicBox(x, y);
			break;
		}

	}
	
	public void applyFlash(PictureElementButton picElement, float duration)
	{
		// The element must be a PropElementButton, or the cast throws ClassCastException.
		int type = ((PropElementButton) picElement).type;

		switch (type)
		{
		// 水桶
		case 2:
			handleBucket(picElement, duration);
			break;
		case 3:
			
			handleMagicBox(picElement);
			break;
		}

	}

	private void handleBucket(PictureElementButton picElement, float duration)
	{
		// The color is read from the button before any actor is chosen.
		typeColor = ((PropElementButton) picElement).type_color;
		for (int i = 0; i < bucketFlashs.size(); i++)
		{
			FlashActor fa = bucketFlashs.get(i);
			if (fa.isUsed == false)
			{

				fa.startFlash_bucket(picElement, duration);
				return;
			}
		}

		// Bucket and paint actors both draw from the bucket atlas but use different XML
		// descriptions.
		FlashActor fa = new FlashActor("data/flash/bucket.xml", bucket, pcg);

		fa.startFlash_bucket(picElement, duration);

		bucketFlashs.add(fa);

	}

	
private void handleBucket(float x, float y,int type ,float duration)
	{
		typeColor = type;
		for (int i = 0; i < bucketFlashs.size(); i++)
		{
			FlashActor fa = bucketFlashs.get(i);
			if (fa.isUsed == false)
			{

				fa.startFlash_bucket_XY(x, y, type, duration);
				return;
			}
		}

		FlashActor fa = new FlashActor("data/flash/bucket.xml", bucket, pcg);

		fa.startFlash_bucket_XY(x, y, type, duration);
		
		bucketFlashs.add(fa);
		
		

	}

	private void handleMagicBox(PictureElementButton picElement)
	{

		for (int i = 0; i < magicBoxFlashs.size(); i++)
		{
			FlashActor fa = magicBoxFlashs.get(i);
			if (fa.isUsed == false)
			{

				fa.startFlash(picElement);
				return;
			}
		}

		FlashActor fa = new FlashActor("data/flash/treasurebox1.xml", treasureBoxAtlas, pcg);

		fa.startFlash(picElement);

		magicBoxFlashs.add(fa);
		

	}
    
	private void handleMagicBox(float x, float y)
	{

		for (int i = 0; i < magicBoxFlashs.size(); i++)
		{
			FlashActor fa = magicBoxFlashs.get(i);
			if (fa.isUsed == false)
			{

				fa.startFlash_XY(x, y);
				return;
			}
		}

		FlashActor fa = new FlashActor("data/flash/treasurebox1.xml", treasureBoxAtlas, pcg);

		fa.startFlash_XY(x, y);

		magicBoxFlashs.add(fa);
		

	}
	
	
	
	

	/**
	 * Reuse is decided by isUsed, while updating and drawing follow isShow.
	 */
	public void act(float delta)
	{
		for (int i = 0; i < magicBoxFlashs.size(); i++)
		{
			FlashActor fa = magicBoxFlashs.get(i);
			if (fa.isShow == true) 
				fa.act(delta);
		}
		
		for (int i = 0; i < bucketFlashs.size(); i++)
		{
			FlashActor fa = bucketFlashs.get(i);
			if (fa.isShow == true) 
				fa.act(delta);
		}
		
		for (int i = 0; i < paintFlashs.size(); i++)
		{
			FlashActor fa = paintFlashs.get(i);
			if (fa.isShow == true) 
				fa.act(delta);
		}
	}

	/**
	 * Lists are drawn in the order magic box, bucket, paint, so paint effects land on top. Magic
	 * boxes use the normal draw at full alpha, and the other two use draw_byColor.
	 */
	public void draw(SpriteBatch batch)
	{
		for (int i = 0; i < magicBoxFlashs.size(); i++)
		{
			FlashActor fa = magicBoxFlashs.get(i);
			if (fa.isShow == true) 
				fa.draw(batch, 1f);
				
		}
		
		for (int i = 0; i < bucketFlashs.size(); i++)
		{
			FlashActor fa = bucketFlashs.get(i);
			if (fa.isShow == true) 
				fa.draw_byColor(batch);
		}
		
		for (int i = 0; i < paintFlashs.size(); i++)
		{
			FlashActor fa = paintFlashs.get(i);
			if (fa.isShow == true) 
				fa.draw_byColor(batch);
		}

	}
	 
	
	/**
	 * Hides only paint effects and leaves bucket and magic-box actors unchanged.
	 */
	public void cleanUp_flash()
	{
		for (int i = 0; i < paintFlashs.size(); i++)
		{
			FlashActor fa = paintFlashs.get(i);
			if (fa.isShow == true) 
				fa.isShow=false;
		}
	}
	
	/**
	 * Returns true while any paint effect is still visible, which tells the caller that
	 * cleanUp_flash has work to do.
	 */
	public boolean isHashDirty()
	{
		for (int i = 0; i < paintFlashs.size(); i++)
		{
			FlashActor fa = paintFlashs.get(i);
			if (fa.isShow == true) 
				return true;
		}
		
	
		return false;
	}
	
	
	
	
	
}
