/*
 * Acts as one key of the on-screen keyboard. A click edits the shared TextBar according to
 * keyType: Back deletes, Clear empties, Letter appends the stored character. Every click plays the
 * button sound, including clicks with an unknown keyType, which change no text.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.ui.container.KeyBoardPanel;

public class KeyWidget extends ExtendHitButton {

	public static final int key_Clear = 2;
	public static final int key_Back = 1;
	public static final int key_Letter = 0;

	private Character character;
	KeyBoardPanel keyBoardPanel;
	TextBar textBar;
	/**
	 * Must be one of the key_ constants to have any effect on the text.
	 */
	int keyType;

	public KeyWidget(Character character, float x, float y, Button.ButtonStyle style,
			KeyBoardPanel keyBoardPanel, TextBar textBar, int keyType) {
		super(style);
		this.character = character;
		this.keyBoardPanel = keyBoardPanel;
		this.textBar = textBar;
		this.keyType = keyType;
		setX(x);
		setY(y);
		addClickedHanlde();

	}

	private void addClickedHanlde() {
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				switch (keyType) {
				case key_Back:
					textBar.backSpace();
					break;
				case key_Clear:
					textBar.clear();
					break;
				case key_Letter:
					textBar.append(character + "");

					break;
				default:
					break;
				}
				AudioProcess.playSound("audio/btnout.ogg", 1);
				super.clicked(event, x, y);
			}
		});
	}
}
