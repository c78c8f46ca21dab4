/*
 * Shows a short-lived number badge: an icon chosen by type, with a plus or minus glyph and digit
 * glyphs drawn above it, which rises, fades and then frees itself. A caller places it and sets the
 * number with one of the startBound overloads. Two of them start the rise-and-fade at once, while
 * the delayed one only arms a countdown that act later turns into the same animation. isUsed and
 * isShow carry the lifecycle, and draw paints nothing until isShow is set. Sign and digit textures
 * are static, loaded by the first constructor and cleared by destory_static.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.Resource;

/**
 * 金币类
 * 0..9数字,'+'
 * 
 */
public class BoundText extends Actor {
	public float delayTime = 0;
	public boolean isAdd = false;
	public boolean isShow = false;// isUsed = true，这个字段才有意义
	public boolean isUsed = false;
	public String numStr = "";
	public float num_w;
	public static int type_coin = 0;
	public static int type_time = 1;
	int type ;
	float lastTime = 0 ; 
	float moveY = 20 ;
	TextureRegion tex;
	static TextureRegion[] tex_num = new TextureRegion[10];
	static TextureRegion tex_add;
	static TextureRegion tex_dec;
	
	/**
	 * Any type other than type_coin gets the seconds icon. Static glyphs are fetched only while
	 * still null, so later instances reuse them.
	 */
	public BoundText(int type){
		this.type = type ;
		
		if(tex == null){
			if(type == type_coin){
				tex = Resource.getTexRegionByName("coins");
			}else{
				tex = Resource.getTexRegionByName("seconds");
			}
			
		}
		if(tex_add == null){
			tex_add = Resource.getTexRegionByName("num_add");
		}
		
		if(tex_dec == null){
			tex_dec = Resource.getTexRegionByName("num_dec");
		}
		for(int i = 0 ; i < 10 ; i++){
			if(tex_num[i] == null){
				tex_num[i] = Resource.getTexRegionByName("num"+i);
			}
		}
	}
	/**
	 * The badge rises 20 units over 0.7 seconds while fading over 1 second, so both flags clear
	 * after 1 second. num must be non-negative, since each character of its text is parsed as a
	 * digit.
	 */
	public void startBound(float x, float y, int num, boolean isAdd){
		isUsed = true;
		isShow = true;
		numStr = num+"";
		this.isAdd = isAdd;
		num_w = getNumWidth();
		setX(x); setY(y);
		getColor().a = 1 ;
		lastTime = 0.7f ;
		addAction(Actions.sequence(
				Actions.parallel(Actions.moveTo(x, y + 20, lastTime), 
						Actions.fadeOut(1f)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						isShow = false;isUsed = false;
					}
				})
				));
	}
	
	/**
	 * A caller-chosen duration drives both the rise and an exp10-eased fade, so the flags clear
	 * after lastTime seconds.
	 */
	public void startBound(float x, float y, int num, boolean isAdd, float lastTime,float delayTime){
		isUsed = true;
		isShow = true;
		numStr = num+"";
		this.isAdd = isAdd;
		num_w = getNumWidth();
		setX(x); setY(y);
		getColor().a = 1 ;
		this.lastTime = lastTime ;
		addAction(Actions.sequence(
				Actions.parallel(Actions.moveTo(x, y + 20, this.lastTime), 
						Actions.fadeOut(this.lastTime, Interpolation.exp10)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						isShow = false;isUsed = false;
					}
				})
				));
	}
	
	/**
	 * Arms a delayed badge: isShow stays false, so nothing is drawn and no action is added here.
	 * Once delayTime drops below zero, act starts a 15-unit rise over 0.7 seconds with a 1-second
	 * fade.
	 */
	public void startBound(float x, float y, int num, boolean isAdd, float delayTime){
		isUsed = true; 	isShow = false;
		numStr = num+"";
		this.isAdd = isAdd;
		num_w = getNumWidth();
		setX(x); setY(y);
		getColor().a = 1 ;
		this.delayTime = delayTime ;
		lastTime = 0.7f ;
		
	}
	public void act(float delta) {
		if(isUsed){
			if(!isShow){
				delayTime -= delta ;
				if(delayTime < 0){
					isShow = true ;
					// The rise starts from the actor's current position, and isShow is set first
					// so this branch runs only once per arming.
					addAction(Actions.sequence(
							Actions.parallel(Actions.moveTo(getX(), getY() + 15, lastTime), 
									Actions.fadeOut(1f)),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									isShow = false;isUsed = false;
								}
							})
							));
				}
			}
		}
		super.act(delta);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(isShow){
			if(getScaleX() == 1 && getScaleY() == 1) draw_noScale(batch, parentAlpha) ;
			else draw_scale(batch, parentAlpha) ;
		}
		
		super.draw(batch, parentAlpha);
	}
	
	public void draw_noScale(SpriteBatch batch, float parentAlpha) {
		if(type == type_coin)batch.setColor(1f, 0.7411765f, 0f, getColor().a);
		else batch.setColor(0,0.8980392f,0.9607843f,getColor().a) ;
		
		batch.draw(tex, getX() - tex.getRegionWidth()/2, getY(), tex.getRegionWidth(), tex.getRegionHeight());
		float th = tex.getRegionHeight();
		if(isAdd){
			// The number is centred on the actor's x through half of num_w, with the sign at its
			// left. The integer (25 - height)/2 centres the sign in a 25-unit band above the icon;
			// for example, a height of 15 gives an offset of 5.
			batch.draw(tex_add, getX() - num_w/2,getY() + th+(25-tex_add.getRegionHeight())/2,
					tex_add.getRegionWidth(),tex_add.getRegionHeight());
		}else{
			batch.draw(tex_dec, getX() - num_w/2,getY() + th+(25-tex_dec.getRegionHeight())/2,
					tex_dec.getRegionWidth(),tex_dec.getRegionHeight());			
		}
		// Each digit advances by the sign glyph's width, not its own: with a sign 12 wide and
		// num_w 40, digit 0 starts at x - 8 and digit 1 at x + 4.
		for(int i = 0 ; i < numStr.length(); i++){
			TextureRegion tex = tex_num[Integer.parseInt(numStr.substring(i, i+1))];
			batch.draw(tex, getX() + tex_add.getRegionWidth()*(i+1) - num_w/2, getY() + th, 
					tex.getRegionWidth(),tex.getRegionHeight());
		}
		
		batch.setColor(Color.WHITE);
	}
	
	public void draw_scale(SpriteBatch batch, float parentAlpha) {
		if(type == type_coin)batch.setColor(1f, 0.7411765f, 0f, getColor().a);
		else batch.setColor(0,0.8980392f,0.9607843f,getColor().a) ;
		batch.draw(tex, getX() - tex.getRegionWidth()/2, getY(), 
				tex.getRegionWidth()/2, tex.getRegionHeight()/2, 
				tex.getRegionWidth(), tex.getRegionHeight(),
				getScaleX(), getScaleY(),0);
		float th = tex.getRegionHeight() * getScaleY();
		if(isAdd){
			batch.draw(tex_add, getX() - num_w/2* getScaleX(),getY() + th+(25-tex_add.getRegionHeight())/2,
					tex_add.getRegionWidth()/2,tex_add.getRegionHeight()/2,
					tex_add.getRegionWidth(),tex_add.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		}else{
			batch.draw(tex_dec, getX() - num_w/2* getScaleX(),getY() + th+(25-tex_dec.getRegionHeight())/2,
					tex_dec.getRegionWidth()/2,tex_dec.getRegionHeight()/2,
					tex_dec.getRegionWidth(),tex_dec.getRegionHeight(),getScaleX(), getScaleY(), getRotation());
		}
		
		for(int i = 0; i < numStr.length(); i++){
			TextureRegion tex = tex_num[Integer.parseInt(numStr.substring(i, i+1))];
			float numX = tex_add.getRegionWidth()*(i+1) - num_w/2 ;
			batch.draw(tex, getX() + numX * getScaleX(), getY() + th + 5,
					tex.getRegionWidth()/2, tex.getRegionHeight()/2, 
					tex.getRegionWidth(), tex.getRegionHeight(),
					getScaleX(), getScaleY(),getRotation());
		}
		
		batch.setColor(Color.WHITE);
	}
	
	/**
	 * Sum of the sign width and each digit's glyph width; for 25 with isAdd it is the plus width
	 * plus the widths of num2 and num5.
	 */
	public float getNumWidth(){
		float w = 0 ;
		if(isAdd) w += tex_add.getRegionWidth() ;
		else w += tex_dec.getRegionWidth();
		
		for(int i = 0; i < numStr.length(); i++){
			w += tex_num[Integer.parseInt(numStr.substring(i, i+1))].getRegionWidth() ;
		}
		
		return w ;
	}
	
	public static void destory_static(){
		if(tex_num != null){
			for(int i = 0; i < tex_num.length; i++){
				tex_num[i] = null ;
			}
		}
		tex_add = null ;
		tex_dec = null ;
	}
}
