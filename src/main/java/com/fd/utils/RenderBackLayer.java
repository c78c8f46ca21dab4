/*
 * Draws translucent filled shapes over a scene2d stage by pausing the stage's sprite batch,
 * drawing with one shared static shape renderer in the stage camera's coordinates, and resuming
 * the batch. Callers must be between the batch's begin and end, since each method ends the batch
 * first and begins it again last.
 */
package com.fd.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class RenderBackLayer {
	static FDShapeRender shapeRender;
	static {
		shapeRender=new FDShapeRender(1000);
	}
	public static void renderFilledRect(Stage stage,float r,float g,float b,float a,float x,float y,float width,float height){
			stage.getSpriteBatch().end();
	        Gdx.gl.glEnable(GL10.GL_BLEND);
	        // With GL_ONE as the source factor the colour is added without being scaled by its
	        // alpha, which is premultiplied-alpha blending.
	        Gdx.gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	        // The camera is updated first so the combined matrix handed to the renderer matches
	        // its current position.
	        stage.getCamera().update();
	        shapeRender.setProjectionMatrix(stage.getCamera().combined);

	        shapeRender.begin(FDShapeRender.ShapeType.FilledRectangle);
	        shapeRender.setColor(r,g,b,a);
	        shapeRender.filledRect(x,y, width,height);
	        shapeRender.end();  
	        stage.getSpriteBatch().begin();    
	}
	public static void renderFilledCricle(Stage stage,float x,float y,float radius,int segments,int filledSegments){
			
			stage.getSpriteBatch().end();
	        Gdx.gl.glEnable(GL10.GL_BLEND);
	        Gdx.gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	        stage.getCamera().update();
	        shapeRender.setProjectionMatrix(stage.getCamera().combined);
	        shapeRender.begin(FDShapeRender.ShapeType.FilledCircle);
	        // The colour is fixed to black at 0.6 alpha; only the geometry comes from the
	        // arguments.
	        shapeRender.setColor(0,0,0,0.6f);
	        shapeRender.filledCircle(x,y, radius,segments,filledSegments);
	        shapeRender.end();  
	        stage.getSpriteBatch().begin();   

	}
	/**
	 * The renderer is static, so disposing it from any instance removes it for every caller of the
	 * static methods.
	 */
	public void destory(){
		if(shapeRender!=null){
			shapeRender.dispose();
			shapeRender=null;
		}
	}

}
