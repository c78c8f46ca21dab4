/*
 * Draws one shop entry as a Group: the goods picture, a coin picture with the cost, a small
 * three-part background, a divider, and a description for character and prop goods. A buy button
 * sits on top as a child actor. Textures shared by every entry are loaded into static fields when
 * the first entry is built, and destory_static releases them. A click buys only when the shop
 * scroll panel of the owning MenuScreen or PlayScreen is not being dragged. Owned characters show
 * a selected mark and hide the buy button.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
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
import com.fd.world.Goods;
import com.fd.world.Role;

public class GoodsElement extends Group {

	static TextureRegion spanLineTex;
	static TextureRegion sbg_left;
	static TextureRegion sbg_mid;
	static TextureRegion sbg_right;

	/**
	 * Only the _y values are initialised. The _x fields keep the default 0, and drawing centres
	 * horizontally from the entry width instead.
	 */
	static float goodsTex_x, goodsTex_y = 237;
	static float coinTex_x, coinTex_y = 181+20;
	static float desTex_x, desTex_y = 26;

	static TextureRegion buySelectedTex;
	static TextureRegion buyBtn_bg;

	public Goods goods;
	ExtendHitButton buyBtn;
	/**
	 * Local to this entry, because the button is a child actor.
	 */
	static float btn_x = 38, btn_y = 5;

	Screen screen;

	public GoodsElement(float x, float y, float width, float height,
			Goods goods, Screen screen) {
		super();
		this.screen = screen;
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
		this.goods = goods;
		initUIs();
	}

	protected void initUIs() {
		// The null check on one texture stands for the whole set. After destory_static nulls them
		// all, the next entry reloads them.
		if (buySelectedTex == null) {
			buySelectedTex = Resource.getTexRegionByName("sp_selected");
			buyBtn_bg = Resource.getTexRegionByName("sp_buyBg");

			spanLineTex = Resource.getTexRegionByName("sp_span");
			sbg_left = Resource.getTexRegionByName("sp_sbg_left");
			sbg_mid = Resource.getTexRegionByName("sp_sbg_mid");
			sbg_right = Resource.getTexRegionByName("sp_sbg_right");
		}
		
		buyBtn =ExtendHitButton.generateBtn(btn_x, btn_y, "sp_buy1", "sp_buy2");
				buyBtn.setExtend(40, 40, 10, 300);
				buyBtn.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// A drag that ends over the button does not buy. super.clicked still runs
						// so the button's own click state updates.
						if(isCanResopnse()){
							goods.onBuy(screen);
							AudioProcess.playSound("audio/shopbuy.ogg", 1);
						}
						super.clicked(event, x, y);
					}
					
				});
		addActor(buyBtn);

	}

	/**
	 * Returns false while the current shop scroll panel reports a drag. Any other screen type
	 * always allows the click.
	 */
	protected boolean isCanResopnse() {
		if(screen instanceof MenuScreen){
			return !((MenuScreen) screen).shopPanel.shopContainer.scrollPanel.isDraged;
		}else if(screen instanceof PlayScreen){
			return  !((PlayScreen) screen).shopPanel.shopContainer.scrollPanel.isDraged;
		}
		return true;
	}

	protected void drawGoodsInf(SpriteBatch batch, float parentAlpha) {

		if (goods.type == Goods.type_charcaters) {
			// Centred horizontally: width 200 and a 120-wide texture give x + 40. Character
			// pictures sit 20 lower than other goods (217 instead of 237).
			batch.draw(goods.goodsTex, (getWidth() - goods.goodsTex.getRegionWidth()) / 2
					+ getX(),getY() + goodsTex_y-20, goods.goodsTex.getRegionWidth(), goods.goodsTex.getRegionHeight());
		} else {
			batch.draw(goods.goodsTex, (getWidth() - goods.goodsTex.getRegionWidth()) / 2
					+ getX(), getY() + goodsTex_y, goods.goodsTex.getRegionWidth(), goods.goodsTex.getRegionHeight());
		}
		batch.draw(goods.coinTex, (getWidth() - goods.coinTex.getRegionWidth()) / 2
				+ getX(), getY() + coinTex_y, goods.coinTex.getRegionWidth(), goods.coinTex.getRegionHeight());

		drawSmallBg(batch, parentAlpha);

		batch.draw(spanLineTex, getX() + getWidth()
				- spanLineTex.getRegionWidth(), 0, spanLineTex.getRegionWidth(), spanLineTex.getRegionHeight());
		if(goods.type==Goods.type_charcaters||goods.type==Goods.type_props){
			drawDescribe(batch);
		}
	}

	private void drawDescribe(SpriteBatch batch) {
		batch.draw(goods.desTex, (getWidth() - goods.desTex.getRegionWidth()) / 2
				+ getX(), getY() + 160, goods.desTex.getRegionWidth(), goods.desTex.getRegionHeight());
		Resource.font_chinese.setScale(0.5f);
		Resource.font_chinese.setColor(0, 0, 0, 1);
		String[] des = (goods.type == Goods.type_charcaters ? Role.skill_describe[goods.id]
				: Goods.prop_describles[goods.id]).split("\n");
		for (int i = 0; i < des.length; i++) {
			DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX()
					+ 30, getY() + 50 + 80 - i * 20, 135, 20, des[i]);
		}
		Resource.font_chinese.setScale(1);
	}

	/**
	 * Builds a 140-wide strip centred in the entry. With width 200 and 10-wide caps, the left cap
	 * is at x + 30, the middle at x + 40 stretched to 120, and the right cap at x + 160.
	 */
	private void drawSmallBg(SpriteBatch batch, float parentAlpha) {
		// 画左
		batch.draw(sbg_left, getX() + (getWidth() - 140) / 2, getY() + desTex_y, sbg_left.getRegionWidth(),sbg_left.getRegionHeight());
		// 画中
		batch.draw(sbg_mid, getX() + (getWidth() - 140) / 2
				+ sbg_left.getRegionWidth(), getY() + desTex_y, 140
				- (sbg_left.getRegionWidth() + sbg_right.getRegionWidth()),
				sbg_mid.getRegionHeight());

		// 画右
		batch.draw(sbg_right, getX() + (getWidth() + 140) / 2
				- sbg_right.getRegionWidth(), getY() + desTex_y, sbg_right.getRegionWidth(),
				sbg_right.getRegionHeight());

	}

	protected void drawNum(SpriteBatch batch) {
		Resource.numFont.setColor(1, 189f / 255, 00, 1);
		Resource.numFont.setScale(0.9f);
		BitmapFont.TextBounds bounds = Resource.numFont.getBounds("" + goods.cost);
		// The cost text is centred in a 125-wide span that starts 10 right of the coin picture,
		// and sits one text height plus 5 above coinTex_y.
		Resource.numFont.draw(batch, "" + goods.cost, getX()
				+ (getWidth() - goods.coinTex.getRegionWidth()) / 2
				+ (125 - bounds.width) / 2 + 10, getY() + coinTex_y
				+ bounds.height + 5);
		// The shared numFont colour and scale are reset so later users of the font are not
		// affected.
		Resource.numFont.setColor(Color.WHITE);
		Resource.numFont.setScale(1);
	}

	/**
	 * Runs only for character goods whose possessRoleStates entry is 1. It hides the buy button
	 * and draws buyBtn_bg where the button was.
	 */
	private void drawPossessFlag(SpriteBatch batch, float parentAlpha) {
		// 画 选中 或者未选中
		if (goods.type == Goods.type_charcaters
				&& Setting.possessRoleStates[goods.id] == 1) {
			batch.draw(buySelectedTex, getX() + 65, getY() + 72, buySelectedTex.getRegionWidth(), buySelectedTex.getRegionHeight());
			if(buyBtn.isVisible()){
				buyBtn.setVisible(false);
			}
			// 画没选中
			batch.draw(buyBtn_bg, getX() + btn_x, getY() + btn_y);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Order matters. The entry art is drawn first and the children last, so the buy button
		// appears on top. Because drawPossessFlag hides the button before super.draw, it vanishes
		// in the same frame.
		drawGoodsInf(batch, parentAlpha);
		drawNum(batch);
		drawPossessFlag(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}

	/**
	 * Draws only the child actors, skipping the entry's own pictures and text.
	 */
	public void drawSuper(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public static void destory_static() {
		spanLineTex=null;
		sbg_left=null;
		sbg_mid=null;
		sbg_right=null;
		buySelectedTex=null;
		buyBtn_bg=null;
	}
}
