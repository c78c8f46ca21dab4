/*
 * Builds the scrollable list of achievement elements, stacked top to bottom in index order with a
 * 120-pixel pitch.
 */
package com.fd.ui.container;

import com.fd.resource.Setting;
import com.fd.ui.widget.AchievementElement;

public class AchievementElementGroup extends FDGroup{

	public AchievementElementGroup(float x, float y, float width, float height) {
		super(x, y, width, height);
		
		initUIs();
		initStates();
	}

	@Override
	public void initUIs() {
		
		for(int i=0;i<Setting.achievment_Num;i++)
		{
			// Element i sits at y=(N-i-1)*120, so with N=3 the elements sit at 240, 120 and 0, and
			// each 110-high element leaves a 10-pixel gap. Even-indexed elements are marked
			// unlocked.
			AchievementElement achEle=new AchievementElement(13,(Setting.achievment_Num-i-1)*120, 600, 110,i);
			addActor(achEle);
			
			if(i%2==0)
				achEle.unLock=true;
		}
		
		setWidth(400);
		// The height covers every row, so the scroll pane can reach the whole list.
		setHeight(Setting.achievment_Num*120);
	}

	@Override
	public void initStates() {
		
	}
	
	

}
