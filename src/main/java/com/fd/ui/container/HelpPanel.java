/*
 * Wraps a HelpContainer and a close button in a panel that starts hidden. onShow slides it in from
 * the left and gives it a short squash-and-stretch wobble. onHide slides it back off-screen, then
 * hides it and resets its scale.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.screen.MenuScreen;
import com.fd.ui.widget.SemicircleButton;

public class HelpPanel extends FDGroup {
	Screen screen;
	HelpContainer helpContainer;
	SemicircleButton closeBtn;

	public HelpPanel(float x, float y, float w, float h, Screen s) {
		super(x, y, w, h);
		this.screen = s;
		initUIs();
		// Starts invisible; only onShow makes it visible.
		setVisible(false);
	}

	@Override
	public void initUIs() {
		helpContainer = new HelpContainer(0, 0, 800f, 480f);
		addActor(helpContainer);

		closeBtn = new SemicircleButton(0, 400, 80, 82, 0, "sp_close");
		closeBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// onHelpBack is called only when the owning screen is a MenuScreen. On any other
				// screen, a click just plays the sound.
				if(screen instanceof MenuScreen)
					((MenuScreen) screen).onHelpBack();
				AudioProcess.playSound("audio/btnout.ogg", 1f); // 音效
				super.clicked(event, x, y);
			}

		});
		this.addActor(closeBtn);
	}

	public void onShow() {
		this.setVisible(true);
		setX(-800);
		// (400, 240) is the centre of the 800x480 area, so the wobble scales around the middle.
		setOrigin(400f, 240f);
		// Trace: the panel moves from x -800 to 0 over 0.5 s, then four 0.1 s scale steps:
		// 0.97/1.03, 1.06/0.94, 0.97/1.03, and back to 1.
		this.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f, Interpolation.exp10),
				Actions.scaleTo(0.97f, 1.03f, 0.1f), Actions.scaleTo(1.06f, 0.94f, 0.1f), Actions.scaleTo(0.97f, 1.03f, 0.1f),
				Actions.scaleTo(1f, 1f, 0.1f)));
	}

	public void onHide() {
		this.addAction(Actions.sequence(Actions.moveTo(-800, 0, 0.5f, Interpolation.swing), Actions.run(new Runnable() {
			@Override
			public void run() {
				// This runs only after the slide-out ends. It hides the panel and restores unit
				// scale so the next onShow starts from it.
				setVisible(false);
				setScale(1f);
			}
		})));
	}

	@Override
	public void initStates() {

	}
}
