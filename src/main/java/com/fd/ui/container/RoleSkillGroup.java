/*
 * Lays out seven skill elements side by side, 195 px each, for Skill ids 0 to 6, and widens the
 * group to 1365 px so the scroll panel can pan across them.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.fd.ui.widget.RoleSkillElment;
import com.fd.world.Skill;

public class RoleSkillGroup extends FDGroup {
	Screen screen;

	public RoleSkillGroup(float x, float y, float width, float height, Screen screen) {
		super(x, y, width, height);
		this.screen = screen;
		this.initUIs();
		this.initStates();
	}

	@Override
	public void initUIs() {
		for (int i = 0; i < 7; i++) {
			RoleSkillElment rse = new RoleSkillElment(i * 195, 0, 195, 383, new Skill(i),screen);
			addActor(rse);
		}
		setWidth(195 * 7);
		setHeight(383);
	}

	@Override
	public void initStates() {
	}
}
