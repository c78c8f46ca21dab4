/*
 * Draws a role's icon at a fixed 43 by 46 size, tinted by the actor's colour with its alpha
 * multiplied by the parent's.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fd.world.Role;

public class RoleIcon extends Actor {
	Role role;

	public RoleIcon(float x, float y, int width, int height, Role role) {
		setX(x);
		setY(y);
		this.setWidth(width);
		this.setHeight(height);
		this.role = role;
	}

	public void updateXY(float x, float y) {
		setX(x);
		setY(y);
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		Color color = this.getColor();
		spriteBatch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		// Shifting left by 22, about half of 43, puts the icon's centre near x.
		spriteBatch.draw(role.icon, this.getX() - 22, this.getY(), 43, 46);
		super.draw(spriteBatch, parentAlpha);
	}
}
