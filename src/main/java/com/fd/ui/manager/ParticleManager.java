/*
 * Draws star particle effects taken from a pool that all instances share. load must run before
 * applayParticle because the static prototype and pool start out null. destory disposes of both
 * and resets them, so a later load rebuilds them.
 */
package com.fd.ui.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fd.resource.Resource;

import java.util.ArrayList;

public class ParticleManager extends Actor {
	static ParticleEffect particle;
	static ParticleEffectPool particlepool;
	ParticleEffect tem;
	ArrayList<ParticleEffect> particlelist = new ArrayList<ParticleEffect>();
	
	public ParticleManager()
	{
		
	}
	
	public static void load()
	{
		if(particle == null)
		{
			particle = new ParticleEffect();
	        particle.load(Gdx.files.internal("data/ui/effect_star1"), Resource.ui);
		}
		
		if(particlepool == null)
		{
			// The pool starts with room for 5 effects and keeps at most 10 free ones.
			particlepool = new ParticleEffectPool(particle, 5, 10);
		}
		
        
	}
	
	public void applayParticle(float x, float y)
	{
		// tem is overwritten on every call; the list holds the live effects.
		tem = particlepool.obtain();
		tem.setPosition(x, y);
		particlelist.add(tem);
        
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		par: for(int i=0; i<particlelist.size(); i++)
		{
			ParticleEffect tem = particlelist.get(i);
			// ParticleEffect.draw with a delta both updates and renders, so effects advance only
			// while this actor is drawn.
			particlelist.get(i).draw(batch, Gdx.graphics.getDeltaTime());
			if(tem.isComplete())
			{
				// Finished effects are removed, and stepping i back keeps the next effect from
				// being skipped.
				particlelist.remove(i);
				i--;
				
				continue par;
			}
		}
	}
	
	public void clearParticle()
	{
		particlelist.clear();
	}
	
public static void destory()
{
	if(particle != null)
	{
		particle.dispose();
		particle = null;
	}
	if(particlepool != null)
	{
		particlepool.clear();
		particlepool = null;
	}
	
}

}
