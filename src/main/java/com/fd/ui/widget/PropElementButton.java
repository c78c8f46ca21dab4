/*
 * A picture button for props, whose type and paint colour come from the name of the element's
 * atlas region. Picking one fades and spins it away, hides it and has the group replace it through
 * replacePropBtn. Only magic boxes play the reveal animation, and getColor maps each bucket colour
 * index to its tint.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.screen.PlayScreen;
import com.fd.ui.container.PictureElementGroup;
import com.fd.world.PictureElement;

public class PropElementButton extends PictureElementButton {
	public static final int type_bom = 0;
	public static final int type_coin = 1;
	public static final int type_bucket = 2;
	public static final int type_magicbox = 3;
	public static final int type_magicTime = 4;
	public int type;
	public static final int color_blue = 0;
	public static final int color_red = 1;
	public static final int color_yellow = 2;
	public static final int color_green = 3;
	public int type_color;
	public PropElementButton(PictureElement element, PlayScreen playScreen) {
		super(element, playScreen);
		setTypeByName();
	}
	public void setTypeByName(){
		// element.tex must be a TextureAtlas.AtlasRegion or the cast throws; names that match no
		// case leave type and type_color at 0, which equal type_bom and color_blue.
		String name = ((TextureAtlas.AtlasRegion)element.tex).name;
		if(name.equals("Hourglass01")){
			type = type_magicTime;
		}
		else if(name.equals("TreasureBox01"))
			type = type_magicbox;
		else if(name.equals("Bomb01")){
			type = type_bom;
		}
		else if(name.equals("Gold02")){
			type = type_coin;
		}
		else if(name.equals("Bucket01")){
			type = type_bucket;
			type_color =color_blue;
		}
		else if(name.equals("Bucket02")){
			type = type_bucket;
			type_color =color_red;
		}
		else if(name.equals("Bucket03")){
			type = type_bucket;
			type_color =color_yellow;
		}
		else if(name.equals("Bucket04")){
			type = type_bucket;
			type_color =color_green;
		}
	}
	@Override
	public void checkedAction(final PictureElementGroup PEGroup,final PictureElementButton pEB) {
		// Resetting the rotation first makes rotateTo(360) spin a full turn.
		setRotation(0);
        addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.6F),Actions.rotateTo(360F,0.5F),
                Actions.scaleTo(0.0F,0.0F,0.5F)), Actions.run(new Runnable() {
            @Override
            public void run() {
				// Hides the button before the group replaces it, so it is not drawn again.
				setVisible(false);
				PEGroup.replacePropBtn(pEB);
            }
        })));
	}
	public void replaced(PictureElementGroup PEGroup,final PictureElementButton pEB){

		PEGroup.replacePropBtn(pEB);
	}

	@Override
	public void actionShow() {
		// Other prop types appear at once with no animation.
		if(type!=type_magicbox)
			return;
		setScale(0);
        addAction(Actions.sequence(Actions.parallel(Actions.fadeIn(0.6F),Actions.rotateTo(360F,0.5F),
                Actions.scaleTo(1F,1F,0.5F)), Actions.run(new Runnable() {
            @Override
            public void run() {

            }
        })));
	}
	/**
	 * Returns a new Color on each call, or null for an index outside 0 to 3.
	 */
	public static Color getColor(int num){
		switch(num){
			case color_blue:
				return new Color(0.27450982f,0.5882353f,0.8745098f,1f);
			case color_red:
				return new Color(0.8862745f,0.25882354f,0.38431373f,1f);
			case color_yellow:
				return new Color(0.8745098f,0.65882355f,0.27450982f,1f);
			case color_green:
				return new Color(0.6666667f,0.8862745f,0.25882354f,1f);
		}
		return null;
	}
}
