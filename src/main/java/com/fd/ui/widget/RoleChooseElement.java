/*
 * Shop-style panel entry for one role that adds a choose button and a selected mark to the goods
 * drawing it inherits. Clicking the button tells the parent RoleIconChooseGroup which entry was
 * chosen. It then stores the goods id in Setting.selectedRoleId and passes that id to the menu
 * screen, reached directly or through the play screen's game. isSelected only controls whether the
 * mark is drawn.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.MenuScreen;
import com.fd.screen.PlayScreen;
import com.fd.ui.container.RoleIconChooseGroup;
import com.fd.world.Goods;

public class RoleChooseElement extends GoodsElement{
	ExtendHitButton chooseBtn;

	/**
	 * 人物选择面板元素
	 */
	public RoleChooseElement(float x, float y, float width, float height, Goods goods, Screen screen) {
		super(x, y, width, height, goods, screen);
		this.screen = screen;
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
		this.goods = goods;
		initUIs();
	}

	public boolean isSelected = false;

	@Override
	protected void initUIs() {
		// The shared textures are fetched only while buySelectedTex is still null, so later
		// entries reuse them.
		if(buySelectedTex == null){
			buySelectedTex = Resource.getTexRegionByName("sp_selected");
			buyBtn_bg = Resource.getTexRegionByName("sp_buyBg");
			spanLineTex = Resource.getTexRegionByName("sp_span");
			sbg_left = Resource.getTexRegionByName("sp_sbg_left");
			sbg_mid = Resource.getTexRegionByName("sp_sbg_mid");
			sbg_right = Resource.getTexRegionByName("sp_sbg_right");
		}
		chooseBtn = ExtendHitButton.generateBtn(btn_x, btn_y, "r_chosseBtn1", "r_chosseBtn2");
		chooseBtn.setExtend(40, 40, 10, 300);
		chooseBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				((RoleIconChooseGroup) RoleChooseElement.this.getParent()).onChoose(RoleChooseElement.this);
				Setting.selectedRoleId = goods.id;
				// Any screen that is neither a MenuScreen nor a PlayScreen gets only the Setting
				// update and the sound.
				if(screen instanceof MenuScreen){
					((MenuScreen)screen).selectedRole(Setting.selectedRoleId);
					
				}else if(screen instanceof PlayScreen){
					((PlayScreen)screen).game.menuScreen.selectedRole(Setting.selectedRoleId);
				}
				AudioProcess.playSound("audio/btnout.ogg", 1);
				super.clicked(event, x, y);
			}
		});
		this.addActor(chooseBtn);
		chooseBtn.setVisible(true);
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		drawGoodsInf(spriteBatch, parentAlpha);
		drawNum(spriteBatch);
		// The mark is drawn after the goods info and count so it sits on top of them.
		drawSelectFlag(spriteBatch, parentAlpha);
		drawSuper(spriteBatch, parentAlpha);
	}

	/**
	 * 画处于选中状态的状态标记
	 */
	private void drawSelectFlag(SpriteBatch spriteBatch, float parentAlpha) {
		if(isSelected)
		spriteBatch.draw(buySelectedTex, this.getX() + 116, this.getY() + 220, buySelectedTex.getRegionWidth(),
				buySelectedTex.getRegionHeight());
	}
}
