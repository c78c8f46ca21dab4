/*
 * Draws a popup panel as a nine-piece framed background, a line of centred text and up to two
 * buttons added as child actors. The nine background regions are static and loaded on first
 * construction; destory_static empties them so the next construction reloads. onShow runs layout,
 * which fixes the panel at 600x360 centred in an 800x480 area and places the buttons, then makes
 * it visible; draw paints frame, text and children in that order.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fd.resource.Resource;
import com.fd.ui.container.FDGroup;
import com.fd.utils.DrawStringUtil;

public class FDDialog extends FDGroup {
	static final float frameSpan = 44;// 边框的宽度
	static final float button_w=102,button_h=105;//关闭按钮的大小
	static final float contentW_min=318;//弹出框内部容纳的最小宽度
	static final float content_spanY=50;//每个分段的间距
	
	/**
	 * Shared by every dialog; drawFrame reads them as top-left, left, bottom-left, top, middle,
	 * bottom, top-right, right, bottom-right.
	 */
	static TextureRegion[] bgs=new TextureRegion[9];
	
	// UIs
	ExtendHitButton doneBtn,cancelBtn;

	String text = "";
	String title="";
	
	Screen screen;
	
	public FDDialog(Screen screen) {
		this(0, 0, 0, 0);
		this.screen=screen;
	}

	public FDDialog(float x, float y, float width, float height) {
		super(x, y, width, height);
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
		initUIs();
		setVisible(false);
	}

	@Override
	public void initStates() {
	}

	@Override
	public void initUIs() {
		// Loading runs whenever slot 0 is empty, which holds on first use and after
		// destory_static.
		if (bgs[0] == null) {
			for (int i = 0; i < bgs.length; i++) {
				bgs[i]=Resource.getTexRegionByName("d_bgleft" + (i + 1));
			}
		}
	}

	public FDDialog setDoneButton(ExtendHitButton btn) {
		doneBtn = btn;
		this.addActor(doneBtn);
		return this;
	}

	public FDDialog setCancleButton(ExtendHitButton btn) {
		cancelBtn = btn;
		this.addActor(cancelBtn);
		return this;
	}

	public FDDialog setText(String text) {
		this.text = text;
		return this;
	}

	public FDDialog setTitle(String txt) {
		this.title=txt;
		return this;
	}
	
	// 控制按钮位置等
	public void layout() {
		BitmapFont font=Resource.font_chinese;
		font.setScale(1);
		
		setWidth(600);
		setHeight(360);
		
		this.setX((800-getWidth())/2);
		this.setY((480-getHeight())/2);
	
		// layout needs a done button, since both branches call doneBtn. Alone it is centred: a
		// 102-wide button gets x = (600-102)/2 = 249.
		if(cancelBtn==null){
			doneBtn.setX((getWidth()-doneBtn.getWidth())/2);
			doneBtn.setY(content_spanY);
		}else{
			// Two buttons split the free width into three equal gaps: 102-wide buttons give spanx
			// = (600-204)/3 = 132, so done sits at 132 and cancel at 600-102-132 = 366. Cancel is
			// placed with the done button's width, so the gaps are equal only when both are that
			// wide.
			float spanx=(this.getWidth()-doneBtn.getWidth()*2)/3;
			doneBtn.setX(spanx);
			doneBtn.setY(content_spanY);
	
			cancelBtn.setX(this.getWidth()-doneBtn.getWidth()-spanx);
			cancelBtn.setY(content_spanY);
		}
		
		font.setScale(1f);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (isVisible()) {
			drawBg(batch);
			drawContent(batch);
			super.draw(batch, parentAlpha);
		}
	}

	// 画背景
	private void drawBg(SpriteBatch batch) {
		drawFrame(batch, (int) getX(), (int) getY(), (int) getWidth(),
				(int) getHeight(), bgs);
	}

	// 画边框
	private void drawFrame(SpriteBatch sb, float x, float y, float w, float h,
			TextureRegion[] texs) {
		for (int i = 0; i < texs.length; i++) {
			if (i == 0) {// top-left
				sb.draw(texs[i], x, y + h - texs[i].getRegionHeight());
			}
			if (i == 1) {// left
				sb.draw(texs[i], x, y + texs[2].getRegionHeight(),
						texs[i].getRegionWidth(), h - texs[0].getRegionHeight()
								- texs[2].getRegionHeight());
			}
			if (i == 2) {// bottom-left
				sb.draw(texs[i], x, y);
			}
			if (i == 3) {// top
				sb.draw(texs[i], x + texs[0].getRegionWidth(), y + h
						- texs[i].getRegionHeight(), w
						- texs[0].getRegionWidth() - texs[6].getRegionWidth(),
						texs[i].getRegionHeight());
			}
			if (i == 4) {// mid
				// The middle piece reaches one pixel past each side; drawn after pieces 0 to 3 and
				// before 5 to 8, its overlap lies over the left and top edges and under the bottom
				// and right ones.
				sb.draw(texs[i], x + texs[1].getRegionWidth() - 1, y
						+ texs[5].getRegionHeight() - 1,
						w - texs[0].getRegionWidth() - texs[6].getRegionWidth()
								+ 2,
						h - texs[3].getRegionHeight()
								- texs[5].getRegionHeight() + 2);
			}
			if (i == 5) {// bottom
				sb.draw(texs[i], x + texs[2].getRegionWidth(), y, w
						- texs[0].getRegionWidth() - texs[6].getRegionWidth(),
						texs[i].getRegionHeight());
			}
			if (i == 6) {// top-right
				sb.draw(texs[i], x + w - texs[i].getRegionWidth(), y + h
						- texs[6].getRegionHeight());
			}
			if (i == 7) {// right
				sb.draw(texs[i], x + w - texs[i].getRegionWidth(), y
						+ texs[8].getRegionHeight(), texs[i].getRegionWidth(), h
						- texs[6].getRegionHeight()
						- texs[8].getRegionHeight());
			}
			if (i == 8) {// bottom-right
				sb.draw(texs[i], x + w - texs[i].getRegionWidth(), y);
			}
		}
	}

	// 画内容
	private void drawContent(SpriteBatch batch) {
		// The font is shared through Resource, so the 0.6 scale is reset to 1 before returning.
		Resource.font_chinese.setScale(0.6f);
		Resource.font_chinese.setColor(1,1,1,1);
		
		float width=getWidth()-frameSpan*2;
		
		// Empty text is skipped, and a null text makes equals throw. After layout the text box is
		// 600-88 = 512 wide, starting two spacings (100) below the top edge.
		if (!text.equals("")) {
			DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX()+frameSpan, getY()+getHeight()-content_spanY-content_spanY, width, 30, text);
		}
		
		Resource.font_chinese.setScale(1f);
	}

	public void onHide() {
		setVisible(false);
	}

	public void onShow() {
		layout();
		setVisible(true);
	}
	
	public static void destory_static(){
		if(bgs!=null){
			for (int i = 0; i < bgs.length; i++) {
				bgs[i]=null;
			}
		}
	}
	
}
