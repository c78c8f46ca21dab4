/*
 * Builds an on-screen QWERTY keyboard of KeyWidget buttons, each linked to the text bar of the
 * NameInputPanel passed in. The 26 letters are used in order across three rows of 10, 9 and 7
 * keys. A space key and a back key are added after them.
 */
package com.fd.ui.container;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.fd.resource.Resource;
import com.fd.ui.widget.KeyWidget;

public class KeyBoardPanel extends Group {
	/**
	 * The letters are in QWERTY row order. initKeys reads them strictly in sequence, so the row
	 * lengths 10, 9 and 7 must add up to this array's 26 entries.
	 */
	private static final char[] keys = { 'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p', 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k',
			'l', 'z', 'x', 'c', 'v', 'b', 'n', 'm', };

	NameInputPanel nameInputPanel;
	Button.ButtonStyle buttonStyle;
	TextureRegionDrawable downDrawable;
	TextureRegionDrawable upDrawable;

	/**
	 * nip must be non-null, because initKeys reads nip.textBar for every key.
	 */
	public KeyBoardPanel(NameInputPanel nip, float w, float h) {
		this.nameInputPanel = nip;
		setX(0);
		setY(0);
		setWidth(w);
		setHeight(h);
		initKeys();
	}

	private void initKeys() {
		// row 1
		upDrawable = new TextureRegionDrawable(Resource.getTexRegionByName("n" + keys[0]));
		downDrawable = new TextureRegionDrawable(Resource.getTexRegionByName("n" + keys[0]));
		buttonStyle = new Button.ButtonStyle(upDrawable, downDrawable, upDrawable);

		// Row 1 trace: the keys sit at x = 12 + i*73, from 12 to 669, at y 158.
		float ori_keyX = 12, ori_keyY = 158, k_dx = 73;
		// This index carries across all three loops, so each row continues from the letter where
		// the previous row stopped.
		int index = 0;
		for(int i = 0; i < 10; i++) {
			upDrawable = new TextureRegionDrawable(Resource.getTexRegionByName("n" + keys[index]));
			downDrawable = new TextureRegionDrawable(Resource.getTexRegionByName("n" + keys[index]));
			// The up, down and checked states all use the same region, so a pressed key shows no
			// different image.
			buttonStyle = new Button.ButtonStyle(upDrawable, downDrawable, upDrawable);

			KeyWidget keyBtn = new KeyWidget(keys[index], ori_keyX + i * k_dx, ori_keyY, buttonStyle, this,
					nameInputPanel.textBar, 0);
			// Every key, including the function keys, gets this same (-5, -5) offset.
			keyBtn.setOffsetByTouch(-5, -5);
			index++;
			addActor(keyBtn);
		}
		// row 2

		ori_keyX = 45;
		// Row 2 starts 33 px further right, at x 45, and runs to 629 at y 109.
		ori_keyY = 109;
		k_dx = 73;

		for(int i = 0; i < 9; i++) {
			upDrawable = new TextureRegionDrawable(Resource.getTexRegionByName("n" + keys[index]));
			downDrawable = new TextureRegionDrawable(Resource.getTexRegionByName("n" + keys[index]));
			buttonStyle = new Button.ButtonStyle(upDrawable, downDrawable, upDrawable);

			KeyWidget keyBtn = new KeyWidget(keys[index], ori_keyX + i * k_dx, ori_keyY, buttonStyle, this,
					nameInputPanel.textBar, 0);
			index++;
			keyBtn.setOffsetByTouch(-5, -5);
			addActor(keyBtn);
		}

		// row 3

		ori_keyX = 78;
		// Row 3 starts another 33 px right and ends at x 516, which leaves room for the back key
		// at x 625 on the same y of 57.
		ori_keyY = 57;
		k_dx = 73;
		for(int i = 0; i < 7; i++) {
			upDrawable = new TextureRegionDrawable(Resource.getTexRegionByName("n" + keys[index]));
			downDrawable = new TextureRegionDrawable(Resource.getTexRegionByName("n" + keys[index]));
			buttonStyle = new Button.ButtonStyle(upDrawable, downDrawable, upDrawable);

			KeyWidget keyBtn = new KeyWidget(keys[index], ori_keyX + i * k_dx, ori_keyY, buttonStyle, this,
					nameInputPanel.textBar, 0);
			index++;
			keyBtn.setOffsetByTouch(-5, -5);
			addActor(keyBtn);
		}

		// blank
		addFunctionKey("nblank", 100, 9, 0);

		// back
		addFunctionKey("nback", 625, 57, 1);
	}

	/**
	 * Builds a key the same way as the letter keys but with the character ' ' and the caller's
	 * action code. The space key uses 0 and the back key uses 1.
	 */
	private void addFunctionKey(String fileName, float keyX, float keyY, int functionAction) {
		upDrawable = new TextureRegionDrawable(Resource.getTexRegionByName( fileName));
		downDrawable = new TextureRegionDrawable(Resource.getTexRegionByName( fileName));
		buttonStyle = new Button.ButtonStyle(upDrawable, downDrawable, upDrawable);
		KeyWidget keyBtn = new KeyWidget(' ', keyX, keyY, buttonStyle, this, nameInputPanel.textBar, functionAction);
		keyBtn.setOffsetByTouch(-5, -5);
		addActor(keyBtn);
	}
}
