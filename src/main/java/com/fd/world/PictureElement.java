/*
 * Describes a picture piece placed in a scene: its texture, size scaled to the device, position,
 * type tags and a one-time rotation. setRotate picks a random angle, adjusts the size for portrait
 * orientation and replaces width and height with the rotated bounding box, keeping the earlier
 * size in oldWidth/oldHeight and the result in firstAllocation_W/H.
 */
package com.fd.world;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.fd.main.FindSomethingGame;

import java.util.ArrayList;

public class PictureElement {
	public TextureRegion tex;
	public int width, height;
	/**
	 * The copy constructor shares this list with the new element rather than copying it.
	 */
	public ArrayList<Integer> types = new ArrayList<Integer>();
	public int x, y;

	public int oldWidth, oldHeight;
	boolean isRotate = false;
	/**
	 * Rotation angle in degrees chosen by setRotate.
	 */
	public float ra;
	public boolean isProp=false;

	public void setRotate() {
		// The guard makes the rotation happen once; copies carry isRotate, so they keep their
		// rotated size.
		if (!isRotate) {
			isRotate = true;
			// random(10) returns 0 to 10 inclusive: 6–7 tilt 0–15°, 8–10 turn 80–90°, and 0–5 stay
			// at 0.
			int r = MathUtils.random(10);
			float angle=0;
			if(r>5&&r<8){
				angle=MathUtils.random(0,15);
			}else if(r>=8){
				angle=MathUtils.random(80,90);
			}
			// Pieces more than four times longer than wide get 15°, and props are never rotated.
			if(width>height*4||height>width*4){
				angle=15;
			}
			if(isProp){
				angle=0;
			}
			
			// Every angle chosen above lies in 0–90, so the first branch applies.
			if(angle>=0&&angle<=90){
				angle=angle;
			}else if(angle<=180&&angle>90){
				angle=180-angle;
			}else if(angle>270||angle<=180){
				angle=360-angle;
			}else{
				angle=angle-180;
			}
			
			justToOrientation_angle(angle);
			oldWidth = width;
			oldHeight = height;
			// Axis-aligned bounding box of the rotated rectangle, truncated to int; e.g. 100x40 at
			// 15° gives about 100·0.966+40·0.259 ≈ 106 wide and 100·0.259+40·0.966 ≈ 64 high.
			width = (int) (oldWidth * MathUtils.cos(angle * MathUtils.degreesToRadians) + oldHeight
					* MathUtils.sin(angle * MathUtils.degreesToRadians));
			height = (int) (oldWidth * MathUtils.sin(angle * MathUtils.degreesToRadians) + oldHeight
					* MathUtils.cos(angle * MathUtils.degreesToRadians));

			ra = angle;
			firstAllocation_W = width;
			firstAllocation_H = height;

		}

	}

	public int firstAllocation_W, firstAllocation_H;

	public void setFirstAlloction(int w, int h) {
		this.firstAllocation_H = h;
		this.firstAllocation_W = w;
	}

	public PictureElement(TextureRegion tex, ArrayList<Integer> types) {
		this.tex = tex;
		this.width = tex.getRegionWidth();
		this.height = tex.getRegionHeight();
		this.types = types;
		justToDevices();
	}

	public PictureElement(TextureRegion tex, boolean isProp) {
		this.tex = tex;
		this.width = tex.getRegionWidth();
		this.height = tex.getRegionHeight();
		this.types = new ArrayList<Integer>();
		this.isProp=isProp;
		justToDevices();
	}

	public PictureElement() {
		
	}

	/**
	 * Copies texture, size, rotation state and tags, but not x, y or the first-allocation size.
	 */
	public PictureElement(PictureElement e) {
		this.tex = e.tex;
		this.width = e.width;
		this.height = e.height;
		this.types = e.types;
		this.oldWidth = e.oldWidth;
		this.oldHeight = e.oldHeight;
		this.ra = e.ra;
		this.isProp=e.isProp;
		this.isRotate=e.isRotate;
	}

	public String getName() {
		// Works only when tex is an atlas region; any other region throws ClassCastException.
		TextureAtlas.AtlasRegion atlas = (TextureAtlas.AtlasRegion) tex;
		return atlas.name;
	}

	public void justToDevices() {
		// The compound division truncates the result back to int.
		this.width /= FindSomethingGame.gScaleX;
		this.height /= FindSomethingGame.gScaleY;
	}

	private void justToOrientation() {

		if (!FindSomethingGame.orientation_landscape) {
			this.width *= 1.66f;
			this.height *= 1.2f;

		}
	}

	private void justToOrientation_angle(float angle) {

		// In portrait, width is scaled by 1.66 and height by 1.2 at 0°, and the factors swap at
		// 90°.
		if (!FindSomethingGame.orientation_landscape) {
			this.width = (int) (this.width * (1.66f * MathUtils.cos(angle * MathUtils.degreesToRadians) + 1.2f
					* MathUtils.sin(angle * MathUtils.degreesToRadians)));
			this.height = (int) (this.height * (1.66f
					* MathUtils.sin(angle * MathUtils.degreesToRadians) + 1.2f * MathUtils.cos(angle * MathUtils.degreesToRadians)));

		}
	}
}
