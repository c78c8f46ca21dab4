/*
 * Sliding shop overlay used by both the menu and play screens. It stacks a ShopContainer, a close
 * button, a tab box, a prop count bar, a free-coin button and a low-coin dialog. selectShopShow
 * keeps the container's content and the tab highlight in step. onShow and onHide animate the panel
 * in from x = -800 and back out, and onPause/onResume darken it and block touch.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.main.FindSomethingGame;
import com.fd.resource.AudioProcess;
import com.fd.screen.MenuScreen;
import com.fd.screen.PlayScreen;
import com.fd.ui.widget.CheckShopButtonBox;
import com.fd.ui.widget.ExtendHitButton;
import com.fd.ui.widget.FDDialog;
import com.fd.ui.widget.PropNumsBar;
import com.fd.ui.widget.SemicircleButton;
import com.fd.utils.RenderBackLayer;

public class ShopPanel extends Group{
	
	CheckShopButtonBox checkShopButtonBox;
	SemicircleButton closeBtn;
	public ShopContainer shopContainer;
	PropNumsBar propNumBar;
	public Screen screen;
	FDDialog warningDialog;
	
	public ShopPanel(float x,float y,float width,float height,Screen screen) {
		this.screen = screen;
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
		initUIs();
	}
	
	ExtendHitButton freeBtn;
	private void initUIs() {
		shopContainer=new ShopContainer(0, 0, 800, 480,screen);
		addActor(shopContainer);
		
		closeBtn=new SemicircleButton(0, 400, 80, 82, 0, "sp_close");
		closeBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A menu screen handles closing itself. For a play screen, the slide-out starts
				// here before its own onShopBack runs.
				if(ShopPanel.this.screen instanceof MenuScreen){
					((MenuScreen) ShopPanel.this.screen).onShopBack();
					
				}
				if(ShopPanel.this.screen instanceof PlayScreen){
					onHide();
					((PlayScreen) ShopPanel.this.screen).onShopBack();
				}
				
				AudioProcess.playSound("audio/btnout.ogg",1.0f);
				super.clicked(event, x, y);
			}
		});
		addActor(closeBtn);
		
		checkShopButtonBox=new CheckShopButtonBox(663, -70, 126, 480,this);
		addActor(checkShopButtonBox);
		
		propNumBar=new PropNumsBar(116,423,500,60,screen);
		addActor(propNumBar);
		
		init_Dialog();
		
		// Offers a rewarded video for coins. onShow refreshes its visibility from whether a video
		// is ready.
		freeBtn = ExtendHitButton.generateBtn(680, 410, "sp_freecoin", "sp_freecoin2");
		freeBtn.setExtend(40, 40, 10, 300);
		freeBtn.addListener(new ClickListener(){
		@Override
		public void clicked(InputEvent event, float x, float y) {
			FindSomethingGame.showRewarded(1);			
			AudioProcess.playSound("audio/shopbuy.ogg",1.0f);
			super.clicked(event, x, y);
		}
		});
		addActor(freeBtn);

	}
	
	private void init_Dialog() {
		ExtendHitButton doneBtn = ExtendHitButton.generateBtn(0f, 0f, "d_done1", "d_done2");
		doneBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				warningDialog.onHide();
				// Confirming the low-coin dialog switches to the coin shop. The table argument has
				// no effect for type 2.
				selectShopShow(2, 0);
				
				super.clicked(event, x, y);
			}
		});

		
		ExtendHitButton cancleBtn = ExtendHitButton.generateBtn(0f, 0f, "d_close1", "d_close2");
		cancleBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				warningDialog.onHide();
				super.clicked(event, x, y);
			}
		});
		
		warningDialog = new FDDialog(screen).setDoneButton(doneBtn).setCancleButton(cancleBtn).setText("金币不足,需要免费获得一些金币吗?");
		addActor(warningDialog);
		
	}
	
	public void showWarningDialog(){
		warningDialog.onShow();
	}

	public void onShow(){
		// Clears any pending hide sequence, whose last step would otherwise make the panel
		// invisible after it has been shown.
		clearActions();
		setVisible(true);
		setX(-800);
		
		setOrigin(400, 240);
		// The origin is the centre of 800x480, so the squash-and-stretch that follows the 0.5 s
		// slide scales about the middle.
		addAction(Actions.sequence( 
				Actions.moveTo(0f, 0f,0.5f,Interpolation.exp10),
				Actions.scaleTo(0.97f, 1.03f,0.1f),
				Actions.scaleTo(1.06f, 0.94f,0.1f),
				Actions.scaleTo(0.97f, 1.03f,0.1f),
				Actions.scaleTo(1f, 1f,0.1f)
				));
		AudioProcess.playSound("audio/shopshow.ogg",1.0f);
		
		freeBtn.setVisible(FindSomethingGame.isVideoReady());
		
	}
	
	/**
	 * Visibility and scale are reset only when the 0.5 s slide finishes. A later onShow cancels
	 * that pending step.
	 */
	public void onHide(){
		if(warningDialog.isVisible()){
			warningDialog.onHide();
		}
		addAction(Actions.sequence(
				Actions.moveTo(-800f, 0f,0.5f,Interpolation.swing),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						setVisible(false);
						setScale(1);
						
					}
				})
						));
	}

	
	public void selectShopShow(int type,int table){
		shopContainer.selectShopShow(type, table);
		checkShopButtonBox.check(type);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		super.draw(batch, parentAlpha);		
		//暂停时在面板上覆盖一层半透明黑色
		if(isPause){
			RenderBackLayer.renderFilledRect(getStage(), 0,0,0,0.5f,0, 0, 800, 480);	
		}
		

	}
	
	boolean isPause = false;
	/**
	 * Disabling touch on the whole group also blocks the dialog and the buttons until onResume.
	 */
	public void onPause(){
		isPause=true;
		setTouchable(Touchable.disabled);
	}
	
	public void onResume(){
		isPause=false;
		setTouchable(Touchable.enabled);
	}
	
	/**
	 * Hides immediately, with no animation, and leaves position and scale unchanged.
	 */
	public void initState(){
		isPause=false;
		setVisible(false);
		warningDialog.onHide();
	}	

}
