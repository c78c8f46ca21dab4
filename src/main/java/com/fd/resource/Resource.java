/*
 * Holds the game's shared textures, fonts and AssetManager in static fields, and drives their
 * loading and release. Startup goes through pre_load. It reads the loading atlas directly, queues
 * the ui and props atlases on the manager and resets the widget statics. Once the manager has
 * finished, asyn_loading picks those atlases up and builds fonts, level data, particles and audio;
 * syn_loading does the same work without the manager. For each level, preLoad_pics chooses which
 * of six numbered picture packs to use and queues them, then getLoad_pics fetches the loaded
 * atlases into pics and scene_pic, which getPic and get_level_pics search. The choice lives in
 * load_states so Save can store and restore it, and disposeAllResource releases everything, the
 * manager included.
 */
package com.fd.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.fd.main.FindSomethingGame;
import com.fd.ui.container.NewTitle;
import com.fd.ui.container.ShopElementGroup;
import com.fd.ui.container.VsResultPanel;
import com.fd.ui.manager.ParticleManager;
import com.fd.ui.widget.AchievementElement;
import com.fd.ui.widget.BoundText;
import com.fd.ui.widget.CheckImage;
import com.fd.ui.widget.CoinGoodsElement;
import com.fd.ui.widget.FDDialog;
import com.fd.ui.widget.GoodsElement;
import com.fd.ui.widget.RoleSkillElment;
import com.fd.ui.widget.StarActor;
import com.fd.utils.GenerateMap_new;
import com.fd.utils.Level;
import com.fd.utils.ParserString;

public class Resource {

	/**
	 * ui and props are filled either from the manager by asyn_loadTexutre or directly by init; map
	 * is replaced each time loadMap runs.
	 */
	public static  TextureAtlas ui, loading, props, map;
	public static BitmapFont nameFont, wordsFont, numFont, promptFont,
			wordsFont_big;
	public static BitmapFont font_chinese;

    public static TextureAtlas pictures;
    public static int screen_num = 6;//场景初始素材区域个数，非真正个数

	public static GenerateMap_new generateMap_new;

    /**是否加载纹理的图片分组*/
    public static int [] load_states=new int[6];
    final static String DEFAULT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*\u007F";
    public static int load_num=2;//加载的组数

	//当前场景所需加载的图片资源
	static TextureAtlas [] pics=new TextureAtlas[6];
    /**
     * Extra scene-specific atlas, set only in game mode 1 from the pack named s followed by the
     * scene id.
     */
    static TextureAtlas scene_pic;
    /**
     * Set by pre_load; every per-level queue and fetch goes through it, so pre_load must run
     * before preLoad_pics, preLoad_pictures or getLoad_pics.
     */
    static AssetManager mAssetManager;
    /**
     * Each pair is {base screen_num, load_num} as read by getLoadParas; the common pairs serve
     * game mode 1, where the pad, mid and big bases also grow with the scene id.
     */
    static int[] pad_common ={4,3};
    static int []small_common={8,2};
    static int []mid_common={8,3};
    static int [] big_common={5,4};

    /**
     * Game mode 2 pairs, used unchanged for every scene.
     */
    static int []pad_vs ={5,3};
    static int [] small_vs={8,2};
    static int [] mid_vs={8,2};
    static int[] big_vs ={6,3};

    /**
     * Game mode 3 pairs, also fixed per device class.
     */
    static int [] pad_endless={5,3};
    static int [] small_endless={10,3};
    static int[] mid_endless={10,3};
    static int []big_endless ={6,4};

	/**
	 * Makes a fresh map generator and resets the widget statics; pre_load calls it after storing
	 * the manager.
	 */
	public static void create() {
        generateMap_new=new GenerateMap_new();
        init_allStatic();
	}

	public static void syn_loading() {
		init();
	}


	/**
	 * Must run after the manager has finished the loads queued by upload_Texture, since
	 * asyn_loadTexutre only takes atlases the manager reports as loaded and otherwise leaves ui
	 * and props as they were.
	 */
	public static void  asyn_loading(AssetManager manager)
	{
        asyn_loadTexutre(manager);
		initFont();
        Level.getPicClassifyById();
		ParticleManager.load();
		AudioProcess.get_loadAudio();
	}

    public static void init_new()
    {
        loading = new TextureAtlas(Gdx.files.internal("data/ui/loading.pack"));
    }

	/**
	 * The loading atlas is read directly so the loading screen can draw at once, while ui.pack and
	 * props.pack are only queued here and become usable after the manager updates.
	 */
	public static void pre_load(AssetManager a_manager)
    {
        loading = new TextureAtlas(Gdx.files.internal("data/ui/loading.pack"));
         mAssetManager=a_manager;
         create();
         upload_Texture(mAssetManager);
         Texture.setAssetManager(mAssetManager);
        AudioProcess.preLoad_audio();
	}

	
	/**
	 * Loads the same atlases as the managed path but synchronously, plus pictures.pack, then
	 * builds fonts, level data, particles and audio.
	 */
	public static void init() {
        ui = new TextureAtlas(Gdx.files.internal("data/ui/ui.pack"));
        pictures=new TextureAtlas(Gdx.files.internal("data/pictures/pictures.pack"));
        props=new TextureAtlas(Gdx.files.internal("data/pictures/props.pack"));

		initFont();
        Level.getPicClassifyById();
		ParticleManager.load();
		
		AudioProcess.loadAudio();
	}

    /**
     * Looks the name up in the ui atlas, so ui must already be set; returns null when the atlas
     * has no region of that name.
     */
    public static TextureRegion getTexRegionByName(String name) {

       return ui.findRegion(name);
    }
	public static void initFont() {
		nameFont = new BitmapFont(Gdx.files.internal("data/font/ht.fnt"), false);

		wordsFont = new BitmapFont(Gdx.files.internal("data/font/words.fnt"),
				false);
		numFont = new BitmapFont(Gdx.files.internal("data/font/num.fnt"), false);
		promptFont = new BitmapFont(
				Gdx.files.internal("data/font/prompt.fnt"), false);
		wordsFont_big = new BitmapFont(
				Gdx.files.internal("data/font/wordsBig.fnt"), false);
		font_chinese =new BitmapFont(
				Gdx.files.internal("data/font/chinese.fnt"), false);

	}


	/**
	 * Disposes the previous map atlas before replacing it, so only one map pack is held at a time;
	 * index 2 reads data/map/map2.pack.
	 */
	public static void loadMap(int index) {
		if (map != null) {
			map.dispose();
		}
		map = new TextureAtlas(Gdx.files.internal("data/map/map" + index
				+ ".pack"));

	}

    public static void asyn_loadTexutre(AssetManager manager)
    {
        if(manager.isLoaded("data/ui/ui.pack"))
        ui = manager.get("data/ui/ui.pack", TextureAtlas.class);
        if(manager.isLoaded("data/pictures/props.pack"))
        props=manager.get("data/pictures/props.pack",TextureAtlas.class);

    }

    /**
     * Only queues the two packs; the isLoaded checks keep a repeated call from queueing a pack the
     * manager already holds.
     */
    public static void upload_Texture(AssetManager manager)
    {
        String path="data/ui/ui.pack";
         if(!manager.isLoaded(path,TextureAtlas.class))
        {
            manager.load(path,TextureAtlas.class);
        }
        String path2="data/pictures/props.pack";
        if(!manager.isLoaded(path2,TextureAtlas.class))
        {
            manager.load(path2,TextureAtlas.class);
        }
    }

    /**
     * Releases the current pictures atlas and queues pictures.pack again; when the manager already
     * holds it, it is unloaded first so the next load reads it anew.
     */
    public static void preLoad_pictures(int sceneID,int level_type)
    {
         if(pictures!=null)
             pictures.dispose();

        if(mAssetManager.isLoaded("data/pictures/pictures.pack",TextureAtlas.class))
        {
              mAssetManager.unload("data/pictures/pictures.pack");
            mAssetManager.load("data/pictures/pictures.pack",TextureAtlas.class);
        }
        else
        {
            mAssetManager.load("data/pictures/pictures.pack",TextureAtlas.class);
        }
    }



    /**
     * Takes pictures.pack only once the manager reports it loaded; otherwise pictures keeps its
     * previous reference.
     */
    public static void get_level_loadTexture()
    {
              if(mAssetManager.isLoaded("data/pictures/pictures.pack"))
          pictures=mAssetManager.get("data/pictures/pictures.pack",TextureAtlas.class);

    }

    /**
     * Disposes and clears every group atlas and the scene atlas, so getPic and get_level_pics find
     * nothing left from the previous level.
     */
    public static void dipose_Loadpics()
    {
       for(int i=0;i<pics.length;i++)
       {
           if(pics[i]!=null)
           {
               pics[i].dispose();
               pics[i]=null;
           }
       }

        if(scene_pic!=null)
        {
            scene_pic.dispose();
            scene_pic=null;
        }
    }

    /**
     * On resume, the group choice comes from the scene's save; if reading it throws, resume is
     * switched off and a fresh choice is made as for a new game. For example, load_states
     * 0,0,1,1,0,1 queues packs 3, 4 and 6, plus s2 when the game mode is 1 and the scene is 2.
     */
    public static void preLoad_pics(FindSomethingGame context,int sceneID,int level_type)
    {
        dipose_Loadpics();
        if(context.isResumeData())
        {
            try{
                context.save.read_loadedPics(sceneID);
                System.out.println("load game...");
            }catch(Exception e)
            {
                 context.setNotResumeData();
                 getLoadParas(context.gameMode, sceneID);
                 getRandomLoadInts();
            }
        }
        else
        {
             getLoadParas(context.gameMode, sceneID);
             getRandomLoadInts();
            System.out.println(" new game...");
        }


         for(int i=0;i<load_states.length;i++)
         {
             if(load_states[i]==1)
             {
                 preLoad_pic(""+(i+1));
             }
         }

        if(context.gameMode==1)
        {
            preLoad_pic("s"+sceneID);
        }

        // Passes the screen count on to the map generator so its layout uses the chosen value.
        generateMap_new.screen_num = screen_num;
        System.out.println("num="+load_num+" screen_num="+screen_num);
    }

    /**
     * A pack the manager already holds is unloaded and queued again to force a fresh copy; either
     * way the atlas is ready only after the manager updates.
     */
    public static void preLoad_pic(String filename)
    {
        String path ="data/pictures/" +filename + ".pack";
        if(mAssetManager.isLoaded(path,TextureAtlas.class))
        {
            mAssetManager.unload(path);
            mAssetManager.load(path,TextureAtlas.class);
        }
        else
        {
            mAssetManager.load(path,TextureAtlas.class);
        }
    }

    /**
     * Call after the manager finishes what preLoad_pics queued; slot i receives pack i+1, matching
     * load_states, and a slot whose pack is not loaded gets null from getLoad_pic.
     */
    public static void getLoad_pics(int gameMode,int sceneID)
    {
        System.out.println("start get load_pic...");
        for(int i=0;i<load_states.length;i++)
        {
            if(load_states[i]==1)
            {
                pics[i] = getLoad_pic(""+(i+1));
            }
        }


        if(gameMode==1)
        {
            scene_pic = getLoad_pic("s"+sceneID);
        }
        System.out.println("over get load_pic...");
    }

    /**
     * Returns null rather than throwing when the manager does not hold the pack.
     */
    public static TextureAtlas getLoad_pic(String filename)
    {
        String path ="data/pictures/" +filename + ".pack";
        System.out.println(" get load_pic..."+path);
      if(mAssetManager.isLoaded(path))
           return  mAssetManager.get(path,TextureAtlas.class);
      else
      {
          System.out.println(" get load_pic...is null ..."+path);
          return null;
      }
    }


    /**
     * Gathers regions from each present group atlas in slot order, then from the scene atlas, into
     * a new array without changing the atlases.
     */
    public static Array<TextureAtlas.AtlasRegion> get_level_pics()
    {

        Array<TextureAtlas.AtlasRegion> regions=new Array<TextureAtlas.AtlasRegion>();
        for(int i=0;i<pics.length;i++)
        {
            if(pics[i]!=null)
                regions.addAll(new Array<TextureAtlas.AtlasRegion>(pics[i].getRegions()));
        }

        if(scene_pic!=null)
            regions.addAll(new Array<TextureAtlas.AtlasRegion>(scene_pic.getRegions()));

        System.out.println("the length..."+regions.size);
        return  regions;
    }

    /**
     * Sets screen_num and load_num from the game mode and device class. In mode 1 the screen count
     * rises with the scene: on a pad, scene 5 gives 4+(5-1)/2=6, and on a mid screen scene 3 gives
     * 8+2=10. A game mode or screen_size outside the handled values leaves both fields as they
     * were.
     */
    public static void getLoadParas(int gamemode,int sceneID)
    {
        switch (gamemode)
        {
            case 1:
            {
                if(FindSomethingGame.isPad)
                {
                        load_num=pad_common[1];
                        // Integer division, so scenes 1 and 2 share a count, scenes 3 and 4 the
                        // next one, and so on.
                        screen_num=pad_common[0]+(sceneID-1)/ 2;
                }
                else
                {
                    if(FindSomethingGame.screen_size==0)
                    {
                            screen_num=small_common[0];
                            load_num=small_common[1];
                    }
                    else if(FindSomethingGame.screen_size==1)
                    {
                             load_num=mid_common[1];
                             screen_num=mid_common[0]+(sceneID-1);
                    }
                    else if(FindSomethingGame.screen_size==2)
                    {
                            load_num=big_common[1];
                            screen_num=big_common[0]+(sceneID-1)/ 2;
                    }
                }
            }
                break;
            case 2:
            {
                if(FindSomethingGame.isPad)
                {
                    load_num=pad_vs[1];
                    screen_num=pad_vs[0];
                }
                else
                {
                    if(FindSomethingGame.screen_size==0)
                    {
                        load_num=small_vs[1];
                        screen_num=small_vs[0];
                    }
                    else  if(FindSomethingGame.screen_size==1)
                    {
                        load_num=mid_vs[1];
                        screen_num=mid_vs[0];
                    }
                    else  if(FindSomethingGame.screen_size==2)
                    {
                        load_num=big_vs[1];
                        screen_num=big_vs[0];
                    }

                }
            }
                break;
            case 3:
            {
                if(FindSomethingGame.isPad)
                {
                    load_num=pad_endless[1];
                    screen_num=pad_endless[0];
                }
                else
                {
                    if(FindSomethingGame.screen_size==0)
                    {
                        load_num=small_endless[1];
                        screen_num=small_endless[0];
                    }
                    else  if(FindSomethingGame.screen_size==1)
                    {
                        load_num=mid_endless[1];
                        screen_num=mid_endless[0];
                    }
                    else  if(FindSomethingGame.screen_size==2)
                    {
                        load_num=big_endless[1];
                        screen_num=big_endless[0];
                    }
                }
            }
                break;
        }
    }


    /**
     * Marks load_num distinct slots of load_states after capping load_num at 6. A random slot that
     * is already taken moves to the next free slot, wrapping round. With picks 2, 2, 5 and
     * load_num 3, the second pick moves to slot 3, giving 0,0,1,1,0,1. The cap means a free slot
     * always exists.
     */
    public static void getRandomLoadInts() {

        for(int i=0;i<load_states.length;i++) {load_states[i]=0;}
        load_num=load_num>6?6:load_num;
        for(int i=0;i<load_num;i++)
        {
           // Both bounds are inclusive, so any of the six slots can be picked.
           int value= MathUtils.random(0,5);
            if(load_states[value]==0)
                load_states[value]=1;
            else
            {
                  int k=1;
                while(k<6)
                {
                        if(load_states[(value+k)%6]==0)
                        {
                            load_states[(value+k)%6]=1;
                            break;
                        }
                     k++;
                }
            }
        }
    }


    /**
     * Serialises load_states as its length, a percent sign, then the comma-separated flags, for
     * example 6%0,0,1,1,0,1; Save stores this string under loadedPics.
     */
    public static String getLoadedPics()
    {
        String log=load_states.length+"%";
        for(int i=0;i<load_states.length;i++)
        {
            if(i!=load_states.length-1)
                log+=load_states[i]+",";
            else
                log+=load_states[i];
        }
        System.out.println("save loaded pics="+log);
        return  log;
    }

    /**
     * Copies at most six parsed values into load_states; extra values are ignored, and slots
     * beyond a short input keep their old values.
     */
    public static void setLoadedPics(String data)
    {
        System.out.println("read loaded pics="+data);
        int []values=ParserString.getInts(data);
        int num=values.length>load_states.length? load_states.length:values.length;
        for(int i=0;i<num;i++)
        { load_states[i] =values[i];}
    }

	/**
	 * Returns the first match among the group atlases in slot order, falls back to the scene
	 * atlas, and yields null when no atlas has the name.
	 */
	public static TextureRegion getPic(String name) {
        TextureRegion region=null;
        for(int i=0;i<pics.length;i++)
        {
            if(pics[i]!=null)
            {
                region=pics[i].findRegion(name);
                if(region!=null)
                {
                    return region;
                }
            }
        }


        if(scene_pic!=null)
               region=scene_pic.findRegion(name);

        return region;
    }


	/**
	 * Disposes and nulls each atlas and font, so a repeated call skips them. The group atlases are
	 * cleared before the manager is disposed, and the widget statics are reset last.
	 */
	public static void disposeAllResource() {

		if (ui != null) {
			ui.dispose();
			ui = null;
		}

        if (pictures != null) {
            pictures.dispose();
            pictures = null;
        }

        if (props != null) {
            props.dispose();
            props = null;
        }

		if (loading != null) {
			loading.dispose();
			loading = null;
		}

		if (map != null) {
			map.dispose();
			map = null;
		}

		if (nameFont != null) {
			nameFont.dispose();
			nameFont = null;
		}
		if (wordsFont != null) {
			wordsFont.dispose();
			wordsFont = null;
		}
		if (numFont != null) {
			numFont.dispose();
			numFont = null;
		}
		if (promptFont != null) {
			promptFont.dispose();
			promptFont = null;
		}
		if (wordsFont_big != null) {
			wordsFont_big.dispose();
			wordsFont_big = null;
		}
		
		if(font_chinese!=null)
		{
			font_chinese.dispose();
			font_chinese=null;
		}

        dipose_Loadpics();
        if(mAssetManager!=null)
        {
            mAssetManager.dispose();
            mAssetManager=null;
        }

        generateMap_new.destory();
        dispose_allStatic();

	}


	/**
	 * Runs destory_static on each listed UI class; init_allStatic reuses this at startup.
	 */
	public static void dispose_allStatic(){

        NewTitle.destory_static();
        ShopElementGroup.destory_static();
        AchievementElement.destory_static();
        BoundText.destory_static();
        CheckImage.destory_static();
        CoinGoodsElement.destory_static();
        FDDialog.destory_static();
        GoodsElement.destory_static();
        RoleSkillElment.destory_static();
        StarActor.destory_static();
        VsResultPanel.destory_static();
	}

    public static void init_allStatic(){
        dispose_allStatic();
    }
}
