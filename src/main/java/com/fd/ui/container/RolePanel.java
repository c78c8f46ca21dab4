/*
 * Slides the role container in from the left with a springy scale wobble and slides it back out,
 * with a close button and a role check box beside it. The close button calls onRoleBack on
 * whichever of MenuScreen or PlayScreen owns the panel. onPause and onResume toggle a
 * half-transparent dark overlay drawn over everything and switch touch input off and on.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.screen.MenuScreen;
import com.fd.screen.PlayScreen;
import com.fd.ui.widget.CheckRoleButtonBox;
import com.fd.ui.widget.SemicircleButton;
import com.fd.utils.RenderBackLayer;

public class RolePanel extends FDGroup {
	Screen screen;

	public RoleContainer roleContainer;
	SemicircleButton closeBtn;
	CheckRoleButtonBox checkBox;
	
	
	boolean isPause = false;

	public RolePanel(float x, float y, float width, float height, Screen screen) {
		super(x, y, width, height);
		this.screen = screen;
		this.initUIs();
		this.initStates();
	}

	public void initUIs() {
		roleContainer = new RoleContainer(0, 0, 800, 480,screen);
		addActor(roleContainer);

		closeBtn = new SemicircleButton(0, 400, 80, 82, 0, "sp_close");
		closeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (screen instanceof MenuScreen) {
					((MenuScreen) screen).onRoleBack();
				}
				if (screen instanceof PlayScreen) {
					((PlayScreen) screen).onRoleBack();
				}

				AudioProcess.playSound("audio/btnout.ogg", 1f);
				super.clicked(event, x, y);
			}
		});
		addActor(closeBtn);

		// The box receives this panel; setShowId forwards an id to its check method.
		checkBox = new CheckRoleButtonBox(663, -70, 126, 480, this);
		addActor(checkBox);
	}

	/**
	 * The container is refreshed first so newly possessed roles appear. The panel starts fully
	 * off-screen at x -800 with its origin at the centre of 800x480, so the wobble scales about
	 * the middle. The 0.5 s slide plus four 0.1 s scale steps end at unit scale after 0.9 s.
	 */
	public void onShow() {
		roleContainer.onShow();
		this.setVisible(true);
		this.setX(-800);
		this.setOrigin(400, 240);
		addAction(Actions.sequence(
				Actions.moveTo(0, 0, 0.5f, Interpolation.exp10),
				Actions.scaleTo(0.97f, 1.03f, 0.1f),
				Actions.scaleTo(1.06f, 0.94f, 0.1f),
				Actions.scaleTo(0.97f, 1.03f, 0.1f),
				Actions.scaleTo(1.0f, 1.0f, 0.1f)));
	}

	/**
	 * Once slid out, the panel is hidden and its scale is reset to 1, so the next onShow starts
	 * from unit scale even if the wobble was cut short.
	 */
	public void onHide() {
		addAction(Actions.sequence(
				Actions.moveTo(-800, 0, 0.5f, Interpolation.swing),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						RolePanel.this.setVisible(false);
						RolePanel.this.setScale(1);
					}
				})));
	}

	public void selectShow(int which) {
		roleContainer.showSelect(which);
	}

	public void setShowId(int id) {
		checkBox.check(id);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The overlay is drawn after the children so it dims all of them.
		if(isPause){
			RenderBackLayer.renderFilledRect(getStage(), 0, 0, 0, 0.5f, 0, 0, 800, 480);
		}
	}
	public void onPause (){
		isPause = true;
		// Disabling touch stops the close button and check box from reacting while paused.
		this.setTouchable(Touchable.disabled);
	}
	public void onResume (){
		isPause = false;
		this.setTouchable(Touchable.enabled);
	}
	@Override
	public void initStates() {
	}
}
