/*
 * Shows one skill as a card: its picture, its cost and effect for the next level, five level
 * stars, a description box and an upgrade button. The textures are held in static fields shared by
 * every card. The first card built loads them and destory_static clears them, after which the next
 * card loads them again. Upgrades go through skill.update(screen), and only when the role list's
 * scroll panel is not being dragged, so a drag that ends on the button does not buy.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.MenuScreen;
import com.fd.screen.PlayScreen;
import com.fd.utils.DrawStringUtil;
import com.fd.world.Skill;

public class RoleSkillElment extends Group {

	public boolean isSelected = false;
	Skill skill;
	Screen screen;
	static TextureRegion spanLineTex;
	/**
	 * Vertical offsets inside the card: the coin and cost at 226, the skill picture at 258 and the
	 * description box at 26.
	 */
	static float coinTex_x = 0, coinTex_y = 226;
	static float goodsTex_x = 0, goodsTex_y = 258;
	static float desTex_x = 0, desTex_y = 26;

	static TextureRegion sbg_left, sbg_mid, sbg_right, coinTex, star, unstar;

	float wordsWidth = 120;

	ExtendHitButton updateBtn;

	public RoleSkillElment(float x, float y, float width, float height, Skill skill, Screen screen) {
		this.setX(x);
		this.setY(y);
		this.setWidth(width);
		this.setHeight(height);
		this.skill = skill;
		initUIs();

		// Assigned after initUIs; the button listener reads screen only when a click arrives, not
		// while it is being built.
		this.screen = screen;
	}

	private void initUIs() {
		if (spanLineTex == null) {
			spanLineTex = Resource.getTexRegionByName("sp_span");
			sbg_left = Resource.getTexRegionByName("sp_sbg_left");
			sbg_mid = Resource.getTexRegionByName("sp_sbg_mid");
			sbg_right = Resource.getTexRegionByName("sp_sbg_right");
			coinTex = Resource.getTexRegionByName("sp_coin");
			star = Resource.getTexRegionByName("vt_star");
			unstar = Resource.getTexRegionByName("vt_unstar");
		}
		updateBtn = ExtendHitButton.generateBtn(38, 5, "r_updateBtn1", "r_updateBtn2");
		updateBtn.setExtend(40, 40, 10, 300);
		updateBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(isCanResopnse()){
					skill.update(screen);
					AudioProcess.playSound("audio/shopbuy.ogg", 1);
				}
				super.clicked(event, x, y);
			}
		});
		this.addActor(updateBtn);
		updateBtn.setVisible(true);
	}
	
	
	/**
	 * 是否可以响应
	 */
	private boolean isCanResopnse() {
		// Both screen types reach the scroll panel by the same rolePanel path; on any other screen
		// clicks always go through.
		if (screen instanceof MenuScreen) {
			return !((MenuScreen) screen).rolePanel.roleContainer.scrollPanel.isDraged;
		}else if(screen instanceof PlayScreen){
			return !((PlayScreen) screen).rolePanel.roleContainer.scrollPanel.isDraged;
		}
		return true;
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		
		this.drawSkillInf(spriteBatch);
		
		this.drawStars(spriteBatch);
		
		this.drawDescribeInf(spriteBatch);
		
		super.draw(spriteBatch, parentAlpha);
	}

	private void drawSmallBg(SpriteBatch spriteBatch) {
		// 画小背景框
		spriteBatch.draw(sbg_left, this.getX() + (this.getWidth() - 140) /2, this.getY() + desTex_y, 
				sbg_left.getRegionWidth(), sbg_left.getRegionHeight());
		spriteBatch.draw(sbg_mid , this.getX() + (this.getWidth() - 140) /2 + sbg_left.getRegionWidth(),
				this.getY() + desTex_y, 140 - (sbg_left.getRegionWidth() + sbg_right.getRegionWidth()), 
				sbg_mid.getRegionHeight());
		spriteBatch.draw(sbg_right, this.getX() + (this.getWidth() + 140) /2 - sbg_right.getRegionWidth(), 
				this.getY() + desTex_y, sbg_right.getRegionWidth(), 
				sbg_right.getRegionHeight());
	}
	
	private void drawCostNum(SpriteBatch spriteBatch) {
		// 画售价
		spriteBatch.draw(coinTex, this.getX() + (this.getWidth() - coinTex.getRegionWidth()) / 2, this.getY() + coinTex_y);
		Resource.numFont.setColor(1, 189f / 255, 0, 1);
		Resource.numFont.setScale(0.9f);
		// Prices the next level, capped at 5: level 2 shows cost index 3, and levels 4 and 5 both
		// show index 5, so each cost row needs six entries.
		int i = Setting.skill_levels[skill.type] < 5 ? Setting.skill_levels[skill.type] + 1: 5;
		String s = "" + Skill.skill_level_cost[skill.type][i];
		DrawStringUtil.drawString_mid(Resource.numFont, spriteBatch, this.getX() + 65, this.getY() + coinTex_y + 4, 88, 26, "" + s);
		Resource.numFont.setColor(Color.WHITE);
		Resource.numFont.setScale(1.0f);
	}
	
	private void drawSkillInf(SpriteBatch spriteBatch) {
		// 画技能图片
		spriteBatch.draw(skill.tex, this.getX() + (this.getWidth() - skill.tex.getRegionWidth()) / 2, this.getY() + goodsTex_y);
		// 画分割线
		spriteBatch.draw(spanLineTex, this.getX() + this.getWidth() - spanLineTex.getRegionWidth(), 
				0, spanLineTex.getRegionWidth(), spanLineTex.getRegionHeight());
		drawCostNum(spriteBatch);
	}
	
	private void drawDescribeInf(SpriteBatch spriteBatch){		
		// 画小背景框
		drawSmallBg(spriteBatch);
		// 画介绍 文字
		Resource.font_chinese.setScale(0.5f);
		Resource.font_chinese.setColor(0, 0, 0, 1);
		DrawStringUtil.drawString_mid(Resource.font_chinese, spriteBatch, 
				this.getX() + 30, this.getY() + 160, 130, Skill.skill_discribe[skill.type].split(" "));
		Resource.font_chinese.setScale(1.0f);
		
		Resource.numFont.setColor(186f / 255, 113f / 255, 42f / 255, 1);
		int j = 0;
		// Uses the same next-level index as the cost, so the effect text matches the price shown.
		j = Setting.skill_levels[skill.type] < 5 ? Setting.skill_levels[skill.type] + 1: 5;
		DrawStringUtil.drawString_mid(Resource.numFont, spriteBatch, this.getX() + 32, 
				this.getY() + 66, 132, 32, skill.getEffectString(j));
		Resource.numFont.setColor(1, 1, 1, 1);
	}

	private void drawStars(SpriteBatch spriteBatch) {
		// 显示星星
		for(int i=0; i<5; i++){
			spriteBatch.draw(unstar, this.getX() + 8 + i * (32 + 4), this.getY() + 184, 32, 40);
		}
		for(int i=0; i<Setting.skill_levels[skill.type]; i++){
			spriteBatch.draw(star, this.getX() + 8 + i * (32 + 4), this.getY() + 184, 32, 40);
		}
	}

	public static void destory_static(){
		spanLineTex = null;
		sbg_left = null;
		sbg_mid = null;
		sbg_right = null;
		coinTex = null;
		star = null;
		unstar = null;
	}
}
