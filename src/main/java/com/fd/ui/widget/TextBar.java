/*
 * A single-line name entry actor that keeps the full typed string in text and its visible tail in
 * displayText, with cursor indexing into displayText. append and backSpace edit both strings
 * together, hide or restore leading characters so the visible part fits, re-capitalize it and
 * refresh the glyph arrays. draw and the touch handler read those arrays to place the caret.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.TimeUtils;
import com.fd.resource.Resource;
import com.fd.ui.container.NameInputPanel;

public class TextBar extends Actor{
	private TextureRegion cursorTex;
	
	private float fontHeight;
	/**
	 * Width usable for text: the actor width minus offsetX on each side, fixed in init from the
	 * constructor size.
	 */
	float avaiWidth;
	
	private float blinkTime = 0.42f;
	private long lastBlink;
	
	private int cursor = 0;
	
	private String displayText;
	
	NameInputPanel nameInputPanel;
	
	boolean cursorOn = true;
	float fontX;
	/**
	 * draw indexes glyphPositions by cursor, so both arrays are recomputed whenever displayText
	 * changes.
	 */
	private final FloatArray glyphAdvances = new FloatArray();
	private final FloatArray glyphPositions = new FloatArray();
	
	float offsetX = 5;
	private String text = "";
	public TextBar(NameInputPanel nameInputPanel,float x ,float y,float width , float height){
		this.nameInputPanel = nameInputPanel;
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
		
		init();
	}
	
	private void init() {
		cursorTex = Resource.getTexRegionByName("ncursor");
		
		BitmapFont.TextBounds bounds = Resource.nameFont.getBounds("A");
		fontHeight = bounds.height;
		
		displayText = text;
		Resource.nameFont.computeGlyphAdvancesAndPositions(displayText, glyphAdvances, glyphPositions);
		cursor = text.length();
		
		avaiWidth = this.getWidth()-offsetX*2 ;
		
		addTouchHandle();
	}
	private void addTouchHandle() {
		addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				for (int i = 0; i < glyphPositions.size; i++) {
					// Puts the caret one glyph before the first glyph whose centred left edge lies
					// right of the touch, clamped at 0. A touch past every glyph puts it at the
					// end.
					if ((avaiWidth -Resource.nameFont.getBounds(displayText).width)/2 + glyphPositions.items[i] > x) {
						cursor = Math.max(0, i - 1);
						return true;
					}
				}
				cursor = displayText.length();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}
	public void append(String str){
		// Rejects the whole insert when text plus str would be wider than avaiWidth minus
		// 2*offsetX minus 20, so nothing changes and the game shows its over-length notice.
		if (Resource.nameFont.getBounds(text+str).width >(avaiWidth - offsetX*2-20)) {
			nameInputPanel.screen.game.showNameOver();
			return;
		}
		
		// The hidden characters are a prefix, so the caret maps into text by adding their count:
		// text ABCDEF shown as CDEF with cursor 2 gives index 4, between D and E.
		int index = cursor + text.length() - displayText.length();
		text = text.substring(0,index)+str+text.substring(index);
	    displayText = displayText.substring(0,cursor)+str+displayText.substring(cursor);
	    
		fontX = (avaiWidth-offsetX*2-Resource.nameFont.getBounds(displayText).width)/2;
		// Each character hidden at the left moves the caret left with it, so after the increment
		// below the caret still sits after the inserted text.
		while(fontX < offsetX){
			displayText = displayText.substring(1);
			fontX = (avaiWidth-offsetX*2-Resource.nameFont.getBounds(displayText).width)/2;
			cursor--;
		}
		
		cursor++;
		
		// Only displayText is re-capitalized; text keeps the case it was typed in.
		displayText = upperWordLetter(displayText);
		Resource.nameFont.computeGlyphAdvancesAndPositions(displayText, glyphAdvances, glyphPositions);
	}
	
	public void backSpace(){
		int index = cursor + text.length() - displayText.length();
		text = text.substring(0,index>0?index-1:0)+text.substring(index);
	    displayText = displayText.substring(0,cursor>0?cursor-1:0)+displayText.substring(cursor);
	    
	    // Refills the view from the end of text with one more character: ABCDEF shown as CDEF with
	    // cursor 4 becomes CDE, then BCDE with cursor 5, and the step below leaves cursor 4, after
	    // E.
	    if (displayText.length()<text.length()) {
	    	int to_index = text.length()-displayText.length()-1;
			displayText = text.substring(to_index, to_index+displayText.length()+1);
			cursor++;
		}
		
		cursor = cursor>0?cursor-1:cursor;
		
		displayText = upperWordLetter(displayText);
		Resource.nameFont.computeGlyphAdvancesAndPositions(displayText, glyphAdvances, glyphPositions);
	}
	
	public void clear(){
		text = "";
		displayText = "";
		cursor = 0;
		Resource.nameFont.computeGlyphAdvancesAndPositions(displayText, glyphAdvances, glyphPositions);
	}
	
	/**
	 * Returns the visible, capitalized string rather than text.
	 */
	public String getText(){
		return displayText;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		Resource.nameFont.setColor(0.24313726f, 0.44313726f, 0.7137255f, 1.0f);
		if(displayText != null){
			// With characters hidden the text starts at offsetX; otherwise it is centred within
			// avaiWidth minus both margins.
			if(displayText.length() < text.length()){
				fontX = offsetX;
			}else{
				fontX = ((avaiWidth-offsetX*2)-Resource.nameFont.getBounds(displayText).width)/2;
			}
			
			Resource.nameFont.draw(batch, displayText, getX()+fontX+offsetX, getY()+(getHeight()+fontHeight)/2);
		}
		
		Resource.nameFont.setColor(0.0f, 0.0f, 0.0f, 1.0f);
		blink();
		if(cursorOn){
			float x;
			float y;
			if(displayText != null){
				if(displayText.length() < text.length()){
					x = getX()+fontX+offsetX+glyphPositions.get(cursor);
				}else{
					x = getX()+glyphPositions.get(cursor)+(avaiWidth-Resource.nameFont.getBounds(displayText).width)/2;
				}
			}else{
				x = getX()+avaiWidth/2f;
			}
			y = getY()+(getHeight() - (fontHeight * 1.3f))/2f;
			
			batch.draw(cursorTex, x, y,cursorTex.getRegionWidth(),(fontHeight * 1.3f));
		}
		
		super.draw(batch, parentAlpha);
	}
    /**
     * ASCII case change by 32. The first character, and a lowercase letter after a space, become
     * uppercase; other uppercase letters become lowercase.
     */
    private String upperWordLetter(String s){
    	char[] chars = s.toCharArray();
    	boolean afterSpace = false;
    	// For example, hELLO wORLD becomes Hello World. An uppercase letter right after a space is
    	// kept as it is and only ends the word start.
    	for(int i=0;i<chars.length;i++){
    		if(i==0 && chars[i]!=' '){
    			if(chars[i] >='a' && chars[i] <='z'){
    				chars[i] -= 32;
    				continue;
    			}
    		}else{
    			if(chars[i] ==' '){
        			afterSpace = true;
        			continue;
        		}else if(chars[i] >= 'a' && chars[i] <= 'z'){
        			if(afterSpace){
        				chars[i] -= 32;
        				afterSpace = false;
        			}
        		}else if(afterSpace){
        			afterSpace = false;
        		}else if(chars[i] >= 'A' && chars[i] <= 'Z'){
        			chars[i] += 32;
        		}
    		}
    	}
    	return String.valueOf(chars);
    }
	private void blink () {
		long time =TimeUtils.nanoTime();
		// Flips caret visibility once more than blinkTime seconds of nanoTime have passed since
		// the last flip.
		if ((time - lastBlink) / 1000000000.0f > blinkTime) {
			cursorOn = !cursorOn;
			lastBlink = time;
		}
	}
}
