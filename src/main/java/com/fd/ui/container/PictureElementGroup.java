/*
 * Builds and manages the horizontal row of picture buttons for a level, one per PictureElement,
 * using PropElementButton for prop elements and PictureElementButton otherwise. While building, it
 * counts coins and picture categories on the play panel. A touch listener shakes the buttons on
 * touch-down and on fast drags. When a picture is found or a prop button is used, its button is
 * removed and, on common levels, replaced by a fitting element from the same list. Call initState
 * before rebuilding so the counts and children start empty.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.Resource;
import com.fd.screen.PlayScreen;
import com.fd.ui.widget.PictureElementButton;
import com.fd.ui.widget.PropElementButton;
import com.fd.utils.GetLevelPicture;
import com.fd.world.PictureElement;

import java.util.ArrayList;
import java.util.Comparator;

public class PictureElementGroup extends Group {
	PlayScreen playScreen;
	ArrayList<PictureElement> pEs;
	/**
	 * nanoTime of the previous drag event; set to 0 on touchUp.
	 */
	long dragTime= 0;
	/**
	 * Drag-speed threshold in pixels per second along x.
	 */
	float dragVelocity_max= 300;
	
	int i= 0;
	/**
	 * False until the first drag event of a gesture, because the speed check needs a previous
	 * point and time.
	 */
	boolean isDragged= false;
	/**
	 * Makes the touch-down shake run once per gesture, even with extra pointers, until touchUp
	 * resets it.
	 */
	boolean isTouched= false;
	Vector2 lastDragPoint= new Vector2(0,0);
	/**
	 * Button left out of the touch-down shake; set through setTouchedPEB and cleared on touchUp.
	 */
	PictureElementButton tPEB;
	ArrayList<PictureElementButton> pEBtns= new ArrayList<PictureElementButton>();
	SortPes sortPes= new SortPes();
	
	public PictureElementGroup(PlayScreen playScreen)
	{
		this.playScreen= playScreen;
		//初始化位置
		this.setX(0);
		this.setY(0);
		addTouchHandle();
	}

	/**
	 * Returns the field itself, not a copy, so a caller's changes alter this group's list.
	 */
	public ArrayList<PictureElementButton> get_pictureBtns()
	{
		return pEBtns;
	}

	/**
	 * Resets the level's category counts, removes all child actors and empties the button list;
	 * pEs is left as it is.
	 */
	public void initState()
	{
		playScreen.playPanel.level.clearClassifyNum();
		this.clear();
		pEBtns.clear();
	}
	
	public void initPictureElementButtons(ArrayList<PictureElement> pEs)
	{
		this.pEs= pEs;
		initBtns();
	}
	
	/**
	 * Walks pEs in order: type-1 props raise generate_CoinNum, and every non-prop element adds its
	 * types to the level's category counts.
	 */
	public void initBtns()
	{
		PictureElementButton pEButton;
		PropElementButton pPEButton;
		// Reset here so the count covers only this build; replacePropBtn_coinLevel compares
		// findCoinNum against it.
		playScreen.playPanel.generate_CoinNum= 0;
		
		for(int i= 0; i < pEs.size(); i++)
		{
			PictureElement pE= pEs.get(i);
			
			if(pE.isProp)
			{
				//相同纹理的按钮放在一起
				pPEButton= new PropElementButton(pE, playScreen);
				this.addPicBtn(pPEButton);
				pEBtns.add(pPEButton);
				
				
				if(pPEButton.type== 1)
				{
					playScreen.playPanel.generate_CoinNum++;
				}
			}
			else{
				pEButton= new PictureElementButton(pE, playScreen);
				this.addPicBtn(pEButton);
				pEBtns.add(pEButton);
				
				playScreen.playPanel.level.countTheClassifyNum(pE.types);
			}
		}
		
		
		this.setWidth(Resource.generateMap_new.currMaxWidth+ 10);
		// Matches the 380 height of the scroll panel set up in PicturePanel.
		this.setHeight(380);
	}
	
	public void initPictureElementButtons()
	{
		this.pEs= GetLevelPicture.getPicturesElement(playScreen);
		initBtns();
	}
	
	public void addTouchHandle()
	{
		this.addListener(new ClickListener()
		{
			// On the first touch of a gesture, every button except tPEB is shaken from the touch
			// point; the super result is always returned.
			public boolean touchDown(InputEvent event, float x, float y, int pointer ,int button)
			{
				if(isTouched == false)
				{
					isTouched= true;
					
					for(PictureElementButton pEBtn: pEBtns)
					{
						if(tPEB == null)
						{
							pEBtn.setTouchShock(10, 10, x, y);
                        }else{
                            if(!pEBtn.equals(tPEB)){
	                            pEBtn.setTouchShock(10, 10, x, y);
                            }
                        }
					}
				}
				return super.touchDown(event, x, y, pointer, button);
			}
			
	        public void touchDragged (InputEvent event, float x, float y, int pointer) {
	        	//只有在第二次触发时才检查拖拽速度
	        	if(!isDragged){
	        		isDragged= true;
	        	}else{
	        		
			        // Speed is |dx| × 1e9 / elapsed ns, in px/s: for example, 6 px in 10 ms gives
			        // 600, which is above 300, so a fling is handled.
			        if(Math.abs(x- lastDragPoint.x)* 1000000000/(System.nanoTime()- dragTime) > dragVelocity_max)
			        {	
			        	// Limits flings to one per 500 ms; startFilingTime is reset to 0 on
			        	// touchUp, so the first fast drag of a new gesture fires at once.
			        	if(System.currentTimeMillis()- startFilingTime > 500)
			        	{
			        		handleTouchFling();
			        		startFilingTime= System.currentTimeMillis();
			        	}
			        }	        		
	        	}
	        
	        	// Stored as the reference point for the next drag event's speed check.
	        	lastDragPoint.set(x, y);
	        	dragTime= System.nanoTime();
	        	 
	        	
	            super.touchDragged(event, x, y, pointer);
	            
	        }
			
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				isDragged= false;
				isTouched= false;
				tPEB= null;
				
				
				dragTime= 0;
				
				startFilingTime= 0;

				super.touchUp(event, x, y, pointer, button);
			}
			
		});
		
		
	}
	
	/**
	 * Millisecond time of the last fling, or 0 after touchUp.
	 */
	long startFilingTime= 0;
	//在快速拖拽发生时触发
	public void handleTouchFling()
	{
		for(PictureElementButton pEBtn: pEBtns)
		{
			
			pEBtn.setMoveShock(10, 10, 0, 0);
           
		 }
	}
	
	//找到最近的一个指定图片
	public PictureElementButton findNeastPBtn(float locX, int pId)
	{
		PictureElementButton pEBtn= null;
		for(PictureElementButton btn: pEBtns)
		{
			for(Integer oId: btn.element.types)
			{
				if(oId.equals(pId) && (pEBtn== null ||  Math.abs(pEBtn.getX()- locX) >  Math.abs(btn.getX()- locX)))
       		 	{
					pEBtn= btn;	
       		 	}
			}
		}
		
		if(pEBtn != null){
			System.out.println("find a btn the locx="+pEBtn.element.x);
	
			// For example, a button at x 1000 with width 80 gives 1000 - 392 + 40 = 648.
			float fixLoc= pEBtn.getX()- 392 + pEBtn.getWidth()/2;		
			System.out.println("fixloc=="+fixLoc);
			playScreen.playPanel.setNeastPicLoc(fixLoc);
		}
		return pEBtn;		
	}
	
	public void reInitPitrueElementBtns()
	{
		initState();
		initPictureElementButtons();
	}
	
	public void setTouchedPEB(PictureElementButton tPEB)
	{
		this.tPEB= tPEB;
	}
	
	/**
	 * The prop button takes the old position but is appended at the end of the children, not
	 * grouped by texture.
	 */
	public void replacePropBtn_test(PictureElementButton pEBtn)
	{	
		removeActor(pEBtn);
		pEBtns.remove(pEBtn);
		PropElementButton pPEButton= new PropElementButton(pEBtn.element, playScreen);
		pPEButton.setX(pEBtn.getX());
		pPEButton.setY(pEBtn.getY());
		
		pEBtns.add(pPEButton);
		addActor(pPEButton);
		pPEButton.actionShow();
	}
	
	

	public void replacePropBtn(PictureElementButton pEBtn)
	{
		if(playScreen.playPanel.level_type == PlayPanel.coin_level){	
			replacePropBtn_coinLevel(pEBtn);
		}else{
			replacePropBtn_commonLevel(pEBtn);
		}	
	}
	
	/**
	 * Removes the button with no replacement. Bomb01 ends the game while state is 1; each Gold02
	 * counts up, and the game ends when the count reaches generate_CoinNum (for example, the 3rd
	 * coin of 3).
	 */
	public void replacePropBtn_coinLevel(PictureElementButton pEBtn)
	{
		// replace
		removeActor(pEBtn);
		pEBtns.remove(pEBtn);
		
		String pName= pEBtn.element.getName();
		
		if(pName.equals("Bomb01") && playScreen.gameState.state == 1){
			playScreen.playPanel.gameOver(4);
			
		}else if(pName.equals("Gold02")){
			
			playScreen.playPanel.findCoinNum ++;
				
			if(playScreen.playPanel.findCoinNum == playScreen.playPanel.generate_CoinNum){
				if(playScreen.gameState.state == 1)
				playScreen.playPanel.gameOver(4);
			}
		}
	}
	
	/**
	 * If getPEB finds nothing that fits, the slot stays empty.
	 */
	public void replacePropBtn_commonLevel(PictureElementButton pEBtn)
	{
		// replace 
		removeActor(pEBtn);
		pEBtns.remove(pEBtn);
		
		PictureElementButton newPEBtn= getPEB(pEBtn);
		if(newPEBtn != null)
		{
			pEBtns.add(newPEBtn);
			addPicBtn(newPEBtn);
			
			//更新图片数量
			playScreen.playPanel.level.addPicture(newPEBtn);
		}
	}

	//替换掉被找到图片
	public void replacePEB(PictureElementButton pEBtn)
	{
		removeActor(pEBtn);
		pEBtns.remove(pEBtn);
		playScreen.playPanel.level.findAPicture(pEBtn);
		
		PictureElementButton newPEBtn= getPEB(pEBtn);

		if(newPEBtn!= null)
		{
			pEBtns.add(newPEBtn);
			addPicBtn(newPEBtn);
			//更新图片数量
			playScreen.playPanel.level.addPicture(newPEBtn);
			
			System.out.println("new pEBtn="+newPEBtn.getX()+ " h="+newPEBtn.getY()+" w="+newPEBtn.getWidth());
			
		}else{
			System.out.println("get null the pES size="+pEs.size());
		}
	}
	
	/**
	 * Takes the first element in pEs that is not the old one, is not a prop, and fits the old
	 * slot's first allocation with a 5 px margin each way.
	 */
	public PictureElementButton getPEB(PictureElementButton pEBtn){
			
		for(int i= 0; i < pEs.size(); i++){
			PictureElement pE= pEs.get(i);
			
			if(!pE.equals(pEBtn.element) && !pE.isProp && (pE.width <= pEBtn.element.firstAllocation_W + 5 
					&& pE.height <= pEBtn.element.firstAllocation_H + 5))
			{
					/**
					 * create the new button centered on the position of pEBtn
					 */
					PictureElement pE_cp= new PictureElement(pE);
					// The copy inherits the old slot's allocation, so its own later replacement is
					// checked against the original slot size.
					pE_cp.setFirstAlloction(pEBtn.element.firstAllocation_W, pEBtn.element.firstAllocation_H);

					PictureElementButton pEButton= new PictureElementButton(pE_cp, playScreen);
					// Centres the new button on the old one: old x 100 and width 60 with new width
					// 40 gives 100 - (40 - 60) / 2 = 110.
					pEButton.setX(pEBtn.getX()- (pE_cp.width- pEBtn.element.width)/2);
					pEButton.setY(pEBtn.getY()- (pE_cp.height- pEBtn.element.height)/2);
					pE_cp.x= (int) pEButton.getX();
					pE_cp.y= (int) pEButton.getY();
				
					// Moving the used element to the end changes which candidate the next search
					// meets first.
					pEs.remove(pE);
					pEs.add(pE_cp);
					
					return pEButton;
			}
		}
		return null;
		
	}
	

	/**
	 * Orders elements by their texture's hashCode, ascending.
	 */
	public class SortPes implements Comparator
	{
		public int compare(Object arg0, Object arg1) 
		{
			if(((PictureElement)arg0).tex.getTexture().hashCode() >= ((PictureElement)arg1).tex.getTexture().hashCode()){
				return 1;
			}
			return -1;
		}
		
	}
	
	public void draw(SpriteBatch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
	}
	
	
	/**
	 * Inserts before the first child sharing this texture, so same-texture buttons sit next to
	 * each other in draw order; otherwise appends. Every child is cast to PictureElementButton, so
	 * the group must hold only those.
	 */
	private void addPicBtn(PictureElementButton pEBtn){
		int i= 0;
		while(i <this.getChildren().size)
		{
			if(((PictureElementButton)this.getChildren().get(i)).element.tex.getTexture().
			equals(pEBtn.element.tex.getTexture()))
			{
				
				this.addActorAt(i, pEBtn);
				return;
			}
			i++;
		}
		this.addActor(pEBtn);
	}
}
