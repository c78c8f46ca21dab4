/*
 * Base scene2d group that sets position and size on construction; subclasses implement initUIs and
 * initStates.
 */
package com.fd.ui.container;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class FDGroup extends Group{
	public FDGroup(float x, float y,float width,float height){
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
	}
	public abstract void initUIs();
	public abstract void initStates();
}
