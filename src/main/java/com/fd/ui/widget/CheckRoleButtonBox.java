/*
 * Three stacked tab buttons for the role panel, with one kept checked through check. A click
 * checks that tab, plays a sound and tells the RolePanel which index to show. Labels are drawn
 * with the shared Chinese font before the buttons themselves.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.ui.container.RolePanel;
import com.fd.utils.DrawStringUtil;

import java.util.ArrayList;

/**
 * 角色面板的分页按钮组
 * 
 */
public class CheckRoleButtonBox extends Group{
	ArrayList<CheckButton> checkBtns = new ArrayList<CheckButton>();
	String[][] btnName = {{"r_pBtn1","r_pBtn2"},{"r_skillBtn1","r_skillBtn2"},{"sp_character1","sp_character2"}};
	int checkedId = 0;
	RolePanel rolePanel;
	public CheckRoleButtonBox(float x, float y, float width,
			float height,RolePanel rp) {
		setX(x); setY(y);
		setWidth(width); setHeight(height);
		this.rolePanel = rp;
		initUIs();
	}

	public void initUIs(){
		for(int i = 0; i < 3; i++){
			// Buttons sit at x 17 and y 378, 261 and 144, each 117 apart. Each button's type
			// equals its index, which the listener passes to check.
			final CheckButton cbtn = CheckButton.generateBtn(17, 378 - (i)*117, btnName[i][0], btnName[i][1], i);
			cbtn.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					CheckRoleButtonBox.this.check(cbtn.type);
					AudioProcess.playSound("audio/btnout.ogg", 1);
					super.clicked(event, x, y);
				}
			});
			checkBtns.add(cbtn);
			this.addActor(cbtn);
		}
		// Index 0 starts checked without calling onCheck.
		checkBtns.get(checkedId).setCheck(true);
	}
	
	public void check(int idx){
		// Re-clicking the current tab does nothing, so selectShow runs only when the selection
		// changes.
		if(this.checkedId == idx) return;
		checkBtns.get(this.checkedId).setCheck(false);
		checkBtns.get(idx).setCheck(true);
		this.checkedId = idx;
		this.onCheck(idx);
	}
	
	public void onCheck(int idx){
		rolePanel.selectShow(idx);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha){
		drawCheckBtnName(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}
	private void drawCheckBtnName(SpriteBatch batch, float parentAlpha){
		// Scale is reset to 1 afterwards because the font is shared; the white colour is left in
		// place.
		Resource.font_chinese.setScale(0.6f);
		Resource.font_chinese.setColor(Color.WHITE) ;
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX()+ 12, getY()+125, 100, 20, "角色");
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX()+ 12, getY()+240, 100, 20, "能力");
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX()+ 12, getY()+356, 100, 20, "数据");
		Resource.font_chinese.setScale(1f);
	}
}
