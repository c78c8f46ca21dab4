/*
 * Draws a rectangle from nine texture regions, indexed down each column as the table shows. The
 * four corners keep their natural size, the edges stretch along one axis and the center stretches
 * both ways. The three methods share this layout; one leaves the center empty and one draws it one
 * pixel larger on every side. frames must hold all nine regions, since early indices read later
 * ones. width and height must be at least the summed border sizes, or the stretched pieces get
 * negative sizes.
 */
package com.fd.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 绘制九宫格类
 */
public class DrawNinePath {
	
	/*		| 0  3  6 |
	 * 		| 1  4  7 |		
	 * 		| 2  5  8 |
	 */
	
	public static void drawFrame(SpriteBatch batch, float x, float y, float width, float height, TextureRegion[] frames){
		 // Example: at (0,0), 100 wide and 80 tall with 10x10 borders, region 0 lands at (0,70),
		 // and region 1 lands at (0,10) stretched to 10x60. Region 3 lands at (10,70) stretched to
		 // 80 wide, and the center lands at (10,10) sized 80x60.
		 for (int i = 0; i < frames.length; i++) {
			 if(i==0)
              batch.draw(frames[i], x, y+height-frames[i].getRegionHeight());
			 if(i==1)
              batch.draw(frames[i], x, y+frames[2].getRegionHeight(), 
              		frames[i].getRegionWidth(),height-frames[0].getRegionHeight()-frames[2].getRegionHeight());
			 if(i==2)
	              batch.draw(frames[i], x, y);
			 if(i==3)
	              batch.draw(frames[i], x+frames[0].getRegionWidth(), y+height-frames[i].getRegionHeight(), 
	              		width-frames[0].getRegionWidth()-frames[6].getRegionWidth(),frames[i].getRegionHeight());
			 // The center's position uses regions 1 and 5 but its size uses regions 0, 6, 3 and 5.
			 // The left-column regions must share one width, and the top and bottom rows must
			 // share heights, for the pieces to meet.
			 if(i==4)
	              batch.draw(frames[i], x+frames[1].getRegionWidth(), y+frames[5].getRegionHeight(),
	              		width-frames[0].getRegionWidth()-frames[6].getRegionWidth(),height-frames[3].getRegionHeight()-frames[5].getRegionHeight());
			 if(i==5)
	              batch.draw(frames[i], x+frames[2].getRegionWidth(), y, 
	              		width-frames[0].getRegionWidth()-frames[6].getRegionWidth(),frames[i].getRegionHeight());
			 // Right-column pieces are placed by their own width back from the right edge.
			 if(i==6)
	              batch.draw(frames[i], x + width-frames[i].getRegionWidth(), y+height-frames[6].getRegionHeight());
			 if(i==7)
	              batch.draw(frames[i], x + width-frames[i].getRegionWidth(), y+frames[8].getRegionHeight(),frames[i].getRegionWidth(),height-frames[6].getRegionHeight()-frames[8].getRegionHeight());
			 if(i==8)
	              batch.draw(frames[i], x + width-frames[i].getRegionWidth(), y);
		 }
	}
	/**
	 * Works like drawFrame but never draws index 4, so the center stays unfilled and whatever was
	 * drawn before shows through.
	 */
	public static void drawFrame_empty(SpriteBatch batch, float x, float y, float width, float height, TextureRegion[] frames){
		 for (int i = 0; i < frames.length; i++) {
			 if(i==0)
              batch.draw(frames[i], x, y+height-frames[i].getRegionHeight());
			 if(i==1)
              batch.draw(frames[i], x, y+frames[2].getRegionHeight(), 
              		frames[i].getRegionWidth(),height-frames[0].getRegionHeight()-frames[2].getRegionHeight());
			 if(i==2)
	              batch.draw(frames[i], x, y);
			 if(i==3)
	              batch.draw(frames[i], x+frames[0].getRegionWidth(), y+height-frames[i].getRegionHeight(), 
	              		width-frames[0].getRegionWidth()-frames[6].getRegionWidth(),frames[i].getRegionHeight());
			 if(i==5)
	              batch.draw(frames[i], x+frames[2].getRegionWidth(), y, 
	              		width-frames[0].getRegionWidth()-frames[6].getRegionWidth(),frames[i].getRegionHeight());
			 if(i==6)
	              batch.draw(frames[i], x + width-frames[i].getRegionWidth(), y+height-frames[6].getRegionHeight());
			 if(i==7)
	              batch.draw(frames[i], x + width-frames[i].getRegionWidth(), y+frames[8].getRegionHeight(),frames[i].getRegionWidth(),height-frames[6].getRegionHeight()-frames[8].getRegionHeight());
			 if(i==8)
	              batch.draw(frames[i], x + width-frames[i].getRegionWidth(), y);
		 }
	}
	
	
	public static void drawFrameEx(SpriteBatch batch, float x, float y, float width, float height, TextureRegion[] frames){
		 for (int i = 0; i < frames.length; i++) {
			 if(i==0)
	              batch.draw(frames[i], x, y+height-frames[i].getRegionHeight());
				 if(i==1)
	              batch.draw(frames[i], x, y+frames[2].getRegionHeight(), 
	              		frames[i].getRegionWidth(),height-frames[0].getRegionHeight()-frames[2].getRegionHeight());
				 if(i==2)
		              batch.draw(frames[i], x, y);
				 if(i==3)
		              batch.draw(frames[i], x+frames[0].getRegionWidth(), y+height-frames[i].getRegionHeight(), 
		              		width-frames[0].getRegionWidth()-frames[6].getRegionWidth(),frames[i].getRegionHeight());
				 // Starts one pixel left and below and is two pixels larger, so the center
				 // overlaps each border piece by one pixel; in the earlier example it spans from
				 // (9,9) at 82x62.
				 if(i==4)
		              batch.draw(frames[i], frames[1].getRegionWidth()+x-1, frames[5].getRegionHeight()+y-1,
		              		width-frames[0].getRegionWidth()-frames[6].getRegionWidth()+2,height-frames[3].getRegionHeight()-frames[5].getRegionHeight()+2);
				 if(i==5)
		              batch.draw(frames[i], x+frames[2].getRegionWidth(), y, 
		              		width-frames[0].getRegionWidth()-frames[6].getRegionWidth(),frames[i].getRegionHeight());
				 if(i==6)
		              batch.draw(frames[i], x + width-frames[i].getRegionWidth(), y+height-frames[6].getRegionHeight());
				 if(i==7)
		              batch.draw(frames[i], x + width-frames[i].getRegionWidth(), y+frames[8].getRegionHeight(),frames[i].getRegionWidth(),height-frames[6].getRegionHeight()-frames[8].getRegionHeight());
				 if(i==8)
		              batch.draw(frames[i], x + width-frames[i].getRegionWidth(), y);
		 }
	}
	
}
