/*
 * Wraps a FlashPlayer animation in a scene2d actor that is positioned relative to the container
 * group pcg. Each start call places the actor, sets isUsed and isShow, restarts the player with a
 * 0.5 s response time and installs a listener: responeTimeEvent fires partway through and
 * playerEnd clears the flags. Each frame, act advances the player by delta and moves it to the
 * actor position plus pcg's position. The two paint variants freeze playback for lastTime seconds
 * once their response event sets isLast.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fd.kingsky.frame.flash.FlashListener;
import com.fd.kingsky.frame.flash.FlashPlayer;
import com.fd.ui.container.PictureContainerGroup;

public class FlashActor extends Actor {

	public FlashPlayer flashPlayer;
	PictureContainerGroup pcg;

	/**
	 * Gates the per-frame update in act; draw calls drawFlash without checking it.
	 */
	public boolean isShow = false;
	public boolean isUsed = false;

	public FlashActor(String taskName, TextureAtlas atlas,
			PictureContainerGroup pcg) {
		// Created at the origin; act overwrites the position every frame while isShow is true.
		flashPlayer = new FlashPlayer(taskName, atlas, new Vector2(0, 0));
		this.pcg = pcg;
	}

	/**
	 * 传递造成簇变化的类型
	 * 
	 * 、flash显示在造成簇变化的地方
	 * 
	 * 
	 * @param pEB
	 */
	public void startFlash(final PictureElementButton pEB) {
		setX(pEB.getX());
		// Centres the player vertically on the button's element and raises it by 5. For example,
		// element height 60 and player height 100 give y = button y + 30 - 50 + 5 = button y - 15.
		setY(pEB.getY() + pEB.element.height / 2 - flashPlayer.getHeight()
				/ 2.0f + 5);
		isUsed = true;
		isShow = true;
		flashPlayer.rePlay();
		flashPlayer.setResponseTime(0.5f);
		// Replacing the listener drops the callbacks of any earlier start on this actor, so only
		// the latest request reacts to the response point and the end.
		flashPlayer.listener = new FlashListener() {

			@Override
			public void responeTimeEvent() {
				pcg.handle_magicBox(pEB);
			}

			// pEB must be a PropElementButton or this cast throws. The button replaces itself in
			// pcg.pEGroup before the actor is freed.
			@Override
			public void playerEnd() {
				((PropElementButton) pEB).replaced(pcg.pEGroup, pEB);
				isShow = false;
				isUsed = false;
			}
		};

	}

	/**
	 * measured the posX and posY relative to the stage
	 * 
	 * @param Xloc
	 * @param Yloc
	 */
	public void startFlash(float Xloc, float Yloc) {
		// Only sets the flags and the position. There is no replay and no new listener, so the
		// previous listener stays attached. act places the player at the actor plus pcg, so the
		// actor takes the stage position less pcg's.
		isUsed = true;
		isShow = true;
		setX(Xloc - pcg.getX());
		setY(Yloc - pcg.getY());
		// Gets the same result act computes, since getX() + pcg.getX() = Xloc - pcg.getX() +
		// pcg.getX() = Xloc.
		flashPlayer.setPosition(Xloc, Yloc);
	}

	public void startFlash_XY(float x, float y) {
		// Centres the player on (x, y) and raises it by 5. No pcg offset is subtracted, so x and y
		// end up as pcg-local coordinates, because act adds pcg's position.
		setX(x - flashPlayer.getWidth() / 2.0f);
		setY(y - flashPlayer.getHeight() / 2.0f + 5);
		isUsed = true;
		isShow = true;
		flashPlayer.rePlay();
		flashPlayer.setResponseTime(0.5f);
		flashPlayer.listener = new FlashListener() {

			@Override
			public void responeTimeEvent() {
			}

			@Override
			public void playerEnd() {
				isShow = false;
				isUsed = false;
			}
		};
	}

	/**
	 * isLast is true while a paint hold runs, isPaint makes act honour the hold, lastTime is the
	 * hold length in seconds, and time accumulates toward it. typeColor stays -1 until a bucket
	 * call sets it.
	 */
	boolean isLast = false;
	boolean isPaint = false;
	float lastTime = 20;
	float time = 0;
	int typeColor = -1;

	/**
	 * Same placement as startFlash(PictureElementButton), but it stores the prop's colour. At the
	 * response point it asks pcg.flashManager to paint for lastTime and turns on pcg slow-down,
	 * which the bucketPaint listeners turn off at their end.
	 */
	public void startFlash_bucket(final PictureElementButton pEB, float lastTime) {
		// 桶需要专门处理
		typeColor = ((PropElementButton) pEB).type_color;

		setX(pEB.getX());
		setY(pEB.getY() + pEB.element.height / 2 - flashPlayer.getHeight()
				/ 2.0f + 5);
		isUsed = true;
		isShow = true;
		flashPlayer.rePlay();
		flashPlayer.setResponseTime(0.5f);
		flashPlayer.listener = new FlashListener() {

			@Override
			public void responeTimeEvent() {
				// 染色
				pcg.flashManager.applyFlash_paint(pEB, lastTime);
				pcg.setSlowDown(true);
			}

			@Override
			public void playerEnd() {
				// 播放完毕 替换为小球
				((PropElementButton) pEB).replaced(pcg.pEGroup, pEB);
				isShow = false;
				isUsed = false;
			}
		};
	}

	/**
	 * 造出桶 专用XY 需要计算偏移量
	 * 
	 * @param x
	 * @param y
	 */
	public void startFlash_bucket_XY(final float x, final float y,
			final int colorType, final float lastTime) {
		// 桶需要专门处理
		typeColor = colorType;

		// x is centred and made pcg-local by subtracting pcg.getX(). y is centred and lowered by
		// 15, without a pcg offset.
		setX(x - flashPlayer.getWidth() / 2.0f - pcg.getX());
		setY(y - flashPlayer.getHeight() / 2.0f - 15);
		isUsed = true;
		isShow = true;
		flashPlayer.rePlay();
		flashPlayer.setResponseTime(0.5f);
		flashPlayer.listener = new FlashListener() {

			@Override
			public void responeTimeEvent() {
				// 染色
				pcg.flashManager.applyFlash_paint(x, y, colorType, lastTime);
				pcg.setSlowDown(true);
			}

			@Override
			public void playerEnd() {
				isShow = false;
				isUsed = false;
			}
		};
	}

	/**
	 * 放桶的特效 传递造成桶簇变化的 簇类型
	 * 
	 * 
	 * @param pEB
	 */
	public void startFlash_bucketPaint(final PictureElementButton pEB,
			float lastTime) {
		this.lastTime = lastTime;
		// Enables the freeze in act; setting lastTime first fixes how long the hold lasts.
		isPaint = true;

		typeColor = ((PropElementButton) pEB).type_color;
		setX(pEB.getX() - flashPlayer.getWidth() / 2);
		setY(pEB.getY() + pEB.element.height / 2 - flashPlayer.getHeight()
				/ 2.0f + 5);
		isUsed = true;
		isShow = true;

		// Clears any hold left over from a previous run so the new one counts from zero.
		isLast = false;
		time = 0;

		flashPlayer.rePlay();
		flashPlayer.setResponseTime(0.5f);
		flashPlayer.listener = new FlashListener() {

			// Starts the hold: act then stops advancing the player until time reaches lastTime.
			@Override
			public void responeTimeEvent() {
				// 染色过程
				isLast = true;

			}

			@Override
			public void playerEnd() {
				// 播放完毕
				isShow = false;
				isUsed = false;
				isLast = false;
				// Ends the slow-down switched on by a bucket response event.
				pcg.setSlowDown(false);
			}
		};

	}

	/**
	 * MANAGER调用 XY造成的花雨
	 * 
	 * @param x
	 * @param y
	 */
	public void startFlash_bucketPaint_XY(final float x, final float y,
			int typeColor, final float lastTime) {
		this.lastTime = lastTime;
		isPaint = true;

		this.typeColor = typeColor;
		setX(x - flashPlayer.getWidth() / 2 - pcg.getX());
		// Centres on (x, y) with a pcg-local x, then lowers the effect 65 below the centred y.
		setY(y - flashPlayer.getHeight() / 2 - 65);
		isUsed = true;
		isShow = true;

		isLast = false;
		time = 0;

		flashPlayer.rePlay();
		flashPlayer.setResponseTime(0.5f);
		flashPlayer.listener = new FlashListener() {

			@Override
			public void responeTimeEvent() {
				// 染色过程
				isLast = true;
			}

			@Override
			public void playerEnd() {
				// 播放完毕
				isShow = false;
				isUsed = false;
				isLast = false;
				pcg.setSlowDown(false);
			}
		};

	}

	@Override
	public void act(float delta) {
		if (isShow) {

			// Hold trace with lastTime 2 at 60 fps: time grows by about 0.016 per frame. While it
			// is under 2, delta is zeroed, so both the player and this actor's own actions stand
			// still. On the frame it reaches 2, time resets and that frame's delta passes through.
			if (isPaint) {
				if (isLast) {
					time += delta;
					if (time < lastTime) {
						flashPlayer.setInScreen(true);
						delta = 0;
					} else {
						time = 0;
						isLast = false;
					}
				}
			}

			flashPlayer.updateRunTime(delta);
			// Recomputed every frame so the flash follows pcg if the group moves.
			flashPlayer.setPosition(getX() + pcg.getX(), getY() + pcg.getY());

		}

		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		flashPlayer.drawFlash(batch);

		super.draw(batch, parentAlpha);
	}

	/**
	 * 根据typeColor为颜色绘图
	 * 
	 * @param batch
	 */
	public void draw_byColor(SpriteBatch batch) {
		// Tints the batch with the colour for typeColor, draws at full alpha, then restores the
		// previous batch colour.
		Color color = batch.getColor();
		batch.setColor(PropElementButton.getColor(typeColor));
		draw(batch, 1);
		batch.setColor(color);
	}
}
