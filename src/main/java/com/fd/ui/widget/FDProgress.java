/*
 * Draws a horizontal bar as a fill of left cap, stretched middle and right cap over a matching
 * three-part background, with progress on a 0–100 scale mapped to the whole bar length. The
 * float-length constructor builds a loading bar from the loading atlas, centres it on an 800-wide
 * screen and sets isLoading so act never animates it. The type constructor leaves lengths at zero
 * until setProgressLength runs; act then animates it once startAnimation sets isStart.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fd.resource.Resource;
import com.fd.ui.container.ProgressListenser;

/**
 * 进度条控件 3步走：自定义该控件 1－初始化startX,startY,length   2-startAnimation  3-setProgress
 */
public class FDProgress extends Actor {
	public static final int type_inc=1;//递增模式
	public static final int type_dec=2;//递减模式
	
	TextureRegion[] texs = new TextureRegion[3];
	TextureRegion[] tex_bgs = new TextureRegion[3];

	float span_X,span_Y=0;;
	float leftTex_U2, rightTex_U2;
	float length_left, length_right, length_mid,allLength; // 总长度

	float progress;// 进度0-100
	
	float targetProgress=0;//进度的目标值
	float progress_add=0;//进度以多大的值进行改变

	int type=0;
  boolean isLoading=false;//是否是在更改Loading时构造的
	
	ProgressListenser listenser;

	// 显示进度条
	public FDProgress(float x, float y, float length) {
		type=type_inc;
		initUIs_loading();
		this.setProgressLength(length);
		setX((800 - this.allLength) / 2);
		setY(y);
      isLoading=true;
	}
        
	// type 1=递增进度条 |2=递减进度条
	public FDProgress(float x, float y,int type) {
		this.type=type;
		setX(x);
		setY(y);
		
		initUIs();
		
		isLoading=false;
	}

	private void initUIs_loading() {
		texs[0] = Resource.loading.findRegion("vt_prLeft");
		texs[1] = Resource.loading.findRegion("vt_prMid");
		texs[2] = Resource.loading.findRegion("vt_prRight");

		tex_bgs[0] = Resource.loading.findRegion("vt_prLeft_bg");
		tex_bgs[1] = Resource.loading.findRegion("vt_prMid_bg");
		tex_bgs[2] = Resource.loading.findRegion("vt_prRight_bg");

		leftTex_U2 = texs[0].getU2();
		rightTex_U2 = texs[2].getU2();

		// The fill is centred vertically in the background; region heights are ints, so a 31-high
		// background over a 20-high fill gives span_Y = 5. span_X shifts the fill right by the
		// whole width difference of the left caps.
		this.span_Y = (tex_bgs[0].getRegionHeight() - texs[0]
				.getRegionHeight()) / 2;
		this.span_X = (tex_bgs[0].getRegionWidth() - texs[0].getRegionWidth());
	}
	
	private void initUIs() {
		texs[0] = Resource.getTexRegionByName("vt_prLeft");
		texs[1] = Resource.getTexRegionByName("vt_prMid");
		texs[2] = Resource.getTexRegionByName("vt_prRight");
		
		tex_bgs[0] = Resource.getTexRegionByName("vt_prLeft_bg");
		tex_bgs[1] = Resource.getTexRegionByName("vt_prMid_bg");
		tex_bgs[2] = Resource.getTexRegionByName("vt_prRight_bg");

		leftTex_U2 = texs[0].getU2();
		rightTex_U2 = texs[2].getU2();

		this.span_Y = (tex_bgs[0].getRegionHeight() - texs[0]
				.getRegionHeight()) / 2;
		this.span_X = (tex_bgs[0].getRegionWidth() - texs[0].getRegionWidth());
	}
	
	/** 设置进度条中间部分的长度 */
	public void setProgressLength(float length) {
		this.length_left = texs[0].getRegionWidth();
		this.length_mid = length;
		this.length_right = texs[2].getRegionWidth();

		// allLength includes both caps, so progress 100 fills them too: caps of 20 and a middle of
		// 200 give 240.
		this.allLength = length_left + length_mid + length_right;
	}

	/** 开始播放动画 */
	public void startAnimation(float curProgress) {
		this.progress = curProgress;
		isStart=true;
		
	}
	
	public void setProgress(float curProgress){
		progress=curProgress;
	}
	
	public void setTargetProgress(float target){
		this.targetProgress=target;
	}

	//播放动画所用的时间t
	public void setProgressTime(float t){
		// The rate comes from progress and targetProgress at the moment of the call, so both must
		// be set first and t must be non-zero: progress 20, target 80 and t = 2 give 30 per
		// second.
		progress_add=(this.targetProgress-this.progress)/t;
	}
	
	boolean isStart=false;
	@Override
	public void act(float delta) {
		if(!isLoading){
			if(isStart){
				switch(type){
			case type_inc:
				progress+=progress_add*delta;
				// At 30 per second and 16 ms frames progress rises about 0.48 a frame; the first
				// step past the target is clamped back to it and the animation stops.
				if(progress>targetProgress){
					progress=targetProgress;
					isStart=false;
				}
				break;
				
			// Progress falls by the negative progress_add per second, and the listener's end runs
			// once it drops below 0, so a listener must be set first.
			case type_dec:
				 progress+=progress_add*delta;
				 if(progress<0){
					 listenser.end();
					 isStart=false;
				 }
				 break;
				 
			}
			}
		}
		
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		draw_bg(batch, parentAlpha);
		draw_progress(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}

	private void draw_bg(SpriteBatch batch, float parentAlpha) {
		batch.draw(tex_bgs[0], getX(), getY());
		batch.draw(tex_bgs[1], tex_bgs[0].getRegionWidth() + getX(), getY(),
				length_mid, this.tex_bgs[1].getRegionHeight());
		batch.draw(tex_bgs[2], getX
				() + tex_bgs[0].getRegionWidth() + length_mid, getY());
	}

	private void draw_progress(SpriteBatch batch, float parentAlpha) {
		// With caps of 20 and a middle of 200, progress 50 gives cur_l = 120: the full left cap
		// plus 100 of the middle. Progress 5 gives 12, only part of the left cap. Decreasing mode
		// can leave progress below zero, which the clamp turns into an empty fill.
		float cur_l = progress * allLength / 100;
		cur_l = MathUtils.clamp(cur_l, 0, allLength);
		
		Color c=batch.getColor();
		
		batch.setColor(244/255f, 93/255f, 33/255f, 1);
		if (cur_l <= length_left) {// 此时只绘制左半边
			// Moving U2 part of the way along crops the region, so drawing it at natural size
			// shows only that part: 12 of a 20-wide cap keeps 60 percent.
			texs[0].setU2(texs[0].getU()+(leftTex_U2-texs[0].getU())*(cur_l/length_left));
			batch.draw(texs[0], getX() + span_X, getY() + span_Y);
		} else if (cur_l <= length_left + length_mid) {//左半边和中间都有
			// An earlier frame may have cropped the left cap, so its full U2 is restored before
			// drawing it whole.
			texs[0].setU2(leftTex_U2);
			batch.draw(texs[0], getX() + span_X, getY() + span_Y);
			batch.draw(texs[1], getX() + span_X + texs[0].getRegionWidth()
					, span_Y + getY(),
					(cur_l - length_left), this.texs[1].getRegionHeight());
		} else {// 三者都绘制
			texs[0].setU2(leftTex_U2);
			batch.draw(texs[0], getX() + span_X, getY() + span_Y);
			batch.draw(texs[1], getX() + span_X + length_left, span_Y + getY(),
					length_mid, texs[1].getRegionHeight());
			// The right cap is cropped the same way, by how far cur_l passes the end of the
			// middle.
			texs[2].setU2(texs[2].getU()+(rightTex_U2-texs[2].getU())*(cur_l-length_left-length_mid)/length_right);
			batch.draw(texs[2], getX() + span_X + length_left + length_mid,
					getY() + span_Y);
		}
		
		batch.setColor(c);
	}

	public void setLintenser(ProgressListenser listenser) {
		this.listenser = listenser;
	}
}
