/*
 * Builds a column of three mutually exclusive shop buttons and tracks which one is selected. A
 * click goes through check, which moves the checked mark and tells the owning ShopPanel to show
 * the matching section through selectShopShow(id, -1). Each frame the group paints three fixed
 * text labels with the shared font before it draws its buttons.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.ui.container.ShopPanel;
import com.fd.utils.DrawStringUtil;

import java.util.ArrayList;

public class CheckShopButtonBox extends Group{
	ArrayList<CheckButton> checkBtns = new ArrayList<CheckButton>();
	/**
	 * Rows are indexed by button id, and initUIs reads only rows 0 to 2.
	 */
	String btnName[][] = {{"sp_character1","sp_character2"},{"sp_props1","sp_props2"},{"sp_coin1","sp_coin2"},{"sp_reward1","sp_reward2"}};
	
	int checkedId = 0; //初始状态选中第一个按钮
	ShopPanel shopPanel;
	
	public CheckShopButtonBox(float x, float y, float width, float height, ShopPanel shopPanel){
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
		this.shopPanel = shopPanel;
		initUIs();
	}
		
	public void initUIs(){		
		for(int i = 0; i < 3; i++){
			// Buttons stack downward 117 px apart, so ids 0, 1 and 2 sit at y 378, 261 and 144.
			// The id passed in becomes cbtn.type, which check uses to index checkBtns, so list
			// order must match the ids.
			final CheckButton cbtn = CheckButton.generateBtn(17, 378 - i*117, btnName[i][0], btnName[i][1], i);		
			cbtn.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					check(cbtn.type);
					AudioProcess.playSound("audio/btnout.ogg", 1.0f);
					super.clicked(event, x, y);
				}			
			});
			checkBtns.add(cbtn);
			addActor(cbtn);
		}
		//总是选中第一个		
		checkBtns.get(checkedId).setCheck(true);  
	}
	
	public void check(int id){
		// Clicking the already selected button does nothing. Otherwise the old mark is cleared
		// before the new one is set, so one button stays checked. The initial selection in initUIs
		// does not call onCheck.
		if(checkedId != id){
			checkBtns.get(checkedId).setCheck(false);
			checkBtns.get(id).setCheck(true);
			checkedId = id;
			onCheck(checkedId);
		}
	} 
	
	public void onCheck(int id){
		shopPanel.selectShopShow(id,-1);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		drawCheckBtnName(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}
	
	private void drawCheckBtnName(SpriteBatch batch, float parentAlpha){
		// The font is shared, so its scale is reset to 1 afterwards. The labels are drawn before
		// super.draw, so the buttons are painted over them.
		Resource.font_chinese.setScale(0.8f);
		Resource.font_chinese.setColor(Color.WHITE);
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX()+12, getY()+125, 100, 20, "金币");
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX()+12, getY()+240, 100, 20, "道具");
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX()+12, getY()+356, 100, 20, "角色");
		Resource.font_chinese.setScale(1.0f);
	}
}
