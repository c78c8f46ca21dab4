/*
 * A prop button that draws its own textures: the style's down image while isCanRespon is true and
 * the up image otherwise. While isShowShadow is set, it adds a radial overlay that fills over
 * shadowTime seconds. toString and load_data save and restore that overlay as a "flag,elapsed"
 * string.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.utils.RenderBackLayer;
import com.fd.world.Skill;

public class PropButton extends ExtendHitButton {
	public static final int type_eye =0;
	public static final int type_time =1;
	public static final int type_wipe =2;
	int type;
	public boolean isCanRespon=true;
	public boolean isShowShadow;
	boolean isPause=false;
	int segments = 200;
	float shadowTime=10;
	float shapetime=0;
	TextureRegion canResponTex;
	TextureRegion unCanResponTex;
	public PropButton(Button.ButtonStyle style, float extendLeft, float extendRight,
                      float extendBottom, float extendTop, HitStyle hitStyle) {
		super(style, extendLeft, extendRight, extendBottom, extendTop, hitStyle);
		// The casts need both drawables to be TextureRegionDrawable, as generateBtn provides.
		canResponTex = ((TextureRegionDrawable)style.down).getRegion();
		unCanResponTex =((TextureRegionDrawable)style.up).getRegion();

	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(isCanRespon)
			batch.draw(canResponTex,getX(),getY(),getWidth(),getHeight());
		else
			batch.draw(unCanResponTex,getX(),getY(),getWidth(),getHeight());
		if(isShowShadow&&!isPause){
			if(shapetime<=shadowTime){
				// The timer advances in draw by the global frame delta, so it stops while paused
				// or while the button is not drawn.
				shapetime+= Gdx.graphics.getDeltaTime();
				Stage stage = getParent().getStage();
				// The number of filled segments grows with time: 5 s into 10 s gives 100 of 200.
				RenderBackLayer.renderFilledCricle(stage,getX()+getWidth()/2,getY()+getHeight()/2,getHeight()/2,segments, (int)((shapetime/shadowTime)*segments));
			}
			else
			{
				shapetime=0;
				isShowShadow=false;
			}
		}
	}
	public void initState(){
		isShowShadow=false;
		shapetime = 0;
		isPause = false;
		// The cooldown is 15 seconds minus the effect value for the current level of skill 3.
		shadowTime = 15-Skill.skill_level_effect[3][Setting.skill_levels[3]];
	}
	public void onPause(){
		isPause =true;
	}
	public void onResume(){
		isPause = false;
	}
	public void set_shapeTime(float state){
		shapetime = state;
		isPause = false;
	}

	@Override
	public String toString() {
		String ret = "";
		if(isShowShadow)
			ret += "1,";
		else
			ret += "0,";
		ret+=shapetime;
		return ret;
	}
	public void load_data(String data){
		// Expects the toString format, with the flag at index 0 and the number after the comma at
		// index 2; a shorter string throws.
		if(data.substring(0,1).equals("1"))
			isShowShadow = true;
		else
			isShowShadow =false;
		shapetime = Float.parseFloat(data.substring(2,data.length()));
		isPause = false;
	}
	public static PropButton generateBtn(float x, float y, String normalImage, String downImage){
		TextureRegionDrawable upbtn = new TextureRegionDrawable(Resource.getTexRegionByName(normalImage));
		TextureRegionDrawable downbtn = new TextureRegionDrawable(Resource.getTexRegionByName(downImage));
		Button.ButtonStyle style = new Button.ButtonStyle(upbtn, downbtn, upbtn);
		// Enlarges the hit area by 10 on every side and uses the zoomSmall hit style.
		PropButton returnBtn = new PropButton(style, 10,10,10,10, HitStyle.zoomSmall);
		returnBtn.setX(x);
		returnBtn.setY(y);
		return returnBtn;
	}
}
