/*
 * Presses the sound button with each mouse button and checks that only the accepted press makes it
 * grow.
 */
package com.fd.ui.widget;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import org.junit.Test;

/**
 * The settings panel's sound and music buttons.
 */
public class AudioButtonTest {

	/**
	 * Sends a touchDown one pixel inside the button's corner straight to its first listener, with
	 * no stage involved.
	 */
	static void touchDown(AudioButton button, int mouseButton) {
		InputEvent event = new InputEvent();
		event.setType(InputEvent.Type.touchDown);
		event.setStageX(button.getX() + 1);
		event.setStageY(button.getY() + 1);
		event.setButton(mouseButton);
		event.setListenerActor(button);
		button.getListeners().get(0).handle(event);
	}

	@Test
	public void onlyAPressThatTheButtonTakesEnlargesIt() {
		AudioButton button = new AudioButton(100, 100, new TextureRegion(), new TextureRegion());
		button.setWidth(80);
		button.setHeight(80);
		// A right click is refused, and no touchUp would follow it.
		touchDown(button, Buttons.RIGHT);
		assertEquals(80, button.getWidth(), 0);
		touchDown(button, Buttons.LEFT);
		// The accepted left press enlarges the 80 px button by 10, to 90.
		assertEquals(90, button.getWidth(), 0);
	}
}
