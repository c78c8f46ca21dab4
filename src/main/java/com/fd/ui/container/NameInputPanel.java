/*
 * This panel is the name-entry step of role creation. goIn receives the chosen role id and its
 * large icon. The player then types into a TextBar fed by a KeyBoardPanel, and the next button
 * records the role and name in global Setting state. goIn must run before the first draw, because
 * draw reads roleTex and only goIn sets it. The back button returns to role selection and changes
 * no setting.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.MenuScreen;
import com.fd.ui.widget.ExtendHitButton;
import com.fd.ui.widget.TextBar;
import com.fd.utils.DrawStringUtil;
import com.fd.world.Role;

public class NameInputPanel extends Group {
	public MenuScreen screen;

	TextureRegion bg_up;
	TextureRegion bg_down;

	ExtendHitButton backBtn;
	ExtendHitButton nextBtn;

	TextBar textBar;
	KeyBoardPanel keyBoardPanel;

	/**
	 * Holds -1 until goIn is called; createdRole indexes arrays with it, so goIn must have run
	 * first.
	 */
	int selectedRoleId = -1;

	TextureRegion[] textBgs = new TextureRegion[3];
	TextureRegion roleTex;

	public NameInputPanel(MenuScreen screen) {
		super();
		this.screen = screen;
		setX(0);
		setY(0);
		setWidth(800);
		setHeight(480);
		this.initUIs();
	}

	public void initUIs() {
		bg_up = Resource.getTexRegionByName("ps_bg_mid");
		bg_down = Resource.getTexRegionByName("un_bg_down");

		for (int i = 0; i < textBgs.length; i++) {
			textBgs[i] = Resource.getTexRegionByName("un_bgText" + (i + 1));
		}

		backBtn = ExtendHitButton.generateBtn(-5, 360, "back",
				ExtendHitButton.HitStyle.zoomSmall);
		backBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				screen.nIPanel2RSPanel();
				AudioProcess.playSound("audio/btnout.ogg", 1f);
				super.clicked(event, x, y);
			}
		});
		addActor(backBtn);

		nextBtn = ExtendHitButton.generateBtn(688, 360, "next",
				ExtendHitButton.HitStyle.zoomSmall);
		nextBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onNext();
				AudioProcess.playSound("audio/btnout.ogg", 1f);
				super.clicked(event, x, y);
			}

		});
		addActor(nextBtn);

		// The text bar and the frame from drawTextBg share the rectangle at 316, 283, 364 wide by
		// 65 high, so the bar sits inside the drawn frame.
		textBar = new TextBar(this, 316, 283, 364, 65);
		addActor(textBar);

		keyBoardPanel = new KeyBoardPanel(this, 800, 215);
		addActor(keyBoardPanel);

	}

	private void onNext() {
		// An empty name only triggers the input prompt. A name made only of spaces is not empty
		// and is accepted. On success, the scene change comes before createdRole stores the role.
		if (textBar.getText().equals("")) {
			screen.game.showInputName();
		} else {
			screen.menu2Scene();
			createdRole();
			screen.onlyShowMenuPanel();
		}
	}

	/**
	 * If a role already exists, the flags for the index held in Setting.selectedRoleId at entry
	 * are cleared and the flags for the new id are set. Achievement flags sit at role id plus 25.
	 * Example: going from 0 to 2 sets achievement_state[25] to 0 and [27] to 1, and
	 * possessRoleStates[0] to 0 and [2] to 1. Because clearing comes before setting, picking the
	 * same id again still ends at 1.
	 */
	public void createdRole() {
		if (Setting.isCreatedRole) {
			// if already has created a role
			Setting.achievement_state[(Setting.selectedRoleId + 25)] = 0;
			Setting.achievement_state[(selectedRoleId + 25)] = 1;

			Setting.possessRoleStates[Setting.selectedRoleId] = 0;
			Setting.possessRoleStates[selectedRoleId] = 1;
		} else {
			// For the first role, nothing earlier needs clearing, so only the new role's flags are
			// set.
			Setting.isCreatedRole = true;
			Setting.possessRoleStates[selectedRoleId] = 1;
			Setting.achievement_state[(selectedRoleId + 25)] = 1;
		}
		screen.selectedRole(selectedRoleId);
		Setting.roleName = textBar.getText();
	}

	public void goIn(int selectedRoleId) {
		this.selectedRoleId = selectedRoleId;
		roleTex = Role.icons_big[selectedRoleId];

	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		drawBgs(batch);
		batch.draw(roleTex, 109, 234, roleTex.getRegionWidth(),
				roleTex.getRegionHeight());
		super.draw(batch, parentAlpha);
	}

	private void drawBgs(SpriteBatch batch) {
		drawBg(batch);
		drawTextBg(batch, 316, 283, 364, 65);
		drawTips(batch, 336, 395, 364, 65);

	}

	/**
	 * The upper layer is stretched over the full 800 by 480. The lower strip is then drawn over
	 * it, full width at its own region height, along the bottom.
	 */
	private void drawBg(SpriteBatch batch) {
		batch.draw(bg_up, getX(), getY(), 800,
				480);
		batch.draw(bg_down, getX(), getY(), 800,
				bg_down.getRegionHeight());
	}

	/**
	 * Three-part frame: the left cap starts at x, the right cap ends at x + w, and the middle
	 * region stretches to fill the gap. If each cap were 20 wide, w 364 would leave a middle 324
	 * wide. Heights come from the regions, not from h.
	 */
	private void drawTextBg(SpriteBatch batch, float x, float y, float w,
			float h) {
		batch.draw(textBgs[0], getX() + x, getY() + y);
		batch.draw(textBgs[1], getX() + x + textBgs[0].getRegionWidth(), getY()
				+ y, w - textBgs[0].getRegionWidth()
				- textBgs[2].getRegionWidth(), textBgs[1].getRegionHeight()

		);
		batch.draw(textBgs[2],
				getX() + x + w - textBgs[2].getRegionWidth(), getY() + y);
	}

	private void drawTips(SpriteBatch batch, float x, float y, float w, float h) {
		// The fixed prompt label is drawn above the text bar, offset by the group's position.
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX() + x,
				getY() + y, 30, 100, "输入名字:");
	}

}
