/*
 * Draws one achievement row: a stretched background, a cup icon, a coin reward and a description,
 * all chosen by id. The id indexes both Setting.achievement_state, which picks the unlocked or
 * locked style, and the describe table, which holds the text and reward. All rows share static
 * texture regions that the first constructor loads, and destory_static releases them.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.utils.DrawStringUtil;

public class AchievementElement extends Actor {

    /**
     * Index 0 is the left cap, 1 the stretched middle and 2 the right cap, as drawBg uses them.
     */
    public static TextureRegion[] ch_bg = new TextureRegion[3];
    public static TextureRegion[] ch_uBg = new TextureRegion[3];
     public static TextureRegion ch_cup, uCh_cup,ch_get,coin,add;


    public int id;
    public boolean unLock;

    public AchievementElement(float locX, float locY, float width, float height, int id) {
        setX(locX);
        setY(locY);
        setWidth(width);
        setHeight(height);
        initUIs();
        this.id = id;


    }

    private void initUIs() {
        // The single null check covers every static region because they are loaded together, and
        // destory_static nulls ch_get so the next constructor reloads them all.
        if (ch_get==null) {
            ch_get =   Resource.getTexRegionByName("sp_selected");
            ch_cup = Resource.getTexRegionByName("ach_ch");
            uCh_cup = Resource.getTexRegionByName("ach_uch");
            for (int i = 0; i < 3; i++) {//init bg
                ch_bg[i] = Resource.getTexRegionByName("ach_chBg" + (i + 1));
            }
            for (int i = 0; i < 3; i++) {
                ch_uBg[i] = Resource.getTexRegionByName("ach_uchBg" + (i + 1));
            }
            coin = Resource.getTexRegionByName("vt_coin");
            add = Resource.getTexRegionByName("vt_add");
        }
    }

    /**
     * While true, an unlocked row leaves out its check mark.
     */
    public boolean isAnimationShow=false;

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Any state other than 1, including 0, falls through to the locked style.
        if ( Setting.achievement_state[id]==1){//1 is checked
            drawBg(batch, 600,110, ch_bg);
            batch.draw(ch_cup, getX()+22, getY()+0);
            drawCoins(batch);
            if (!isAnimationShow)
            batch.draw(ch_get, getX() + 518, getY() + 24);
        }else{



            drawBg(batch, 600,110, ch_uBg);
            batch.draw(uCh_cup, getX()+22, getY()-3);
            drawCoins(batch);
        }

        drawDescribe(batch);
        super.draw(batch, parentAlpha);
    }

    private void drawDescribe( SpriteBatch batch) {
        Resource.font_chinese.setScale(0.8f);
        Resource.font_chinese.setColor(107/255f,65/255f,0,1);
        // The text box starts 140 pixels into the row and is 390 wide, which keeps it between the
        // cup and the coin reward drawn at x+400.
        DrawStringUtil.drawString_mid( Resource.font_chinese, batch, getX() + 130 + 10, getY() + 70, 420 - 30, 30,
                 describe[id][0]);
        // Only the scale is restored; the brown colour stays on the shared font until the next
        // caller sets its own.
        Resource.font_chinese.setScale(1);
    }

    /**
     * Each row holds the description and its coin reward as a decimal string that drawCoins
     * parses; the row index is the achievement id.
     */
    public static final String describe[][]= new String[][]{
            {"成功过一关.","50"},
            {"故事模式中,无错误通过10关.","50"},
            {"打开3个魔法盒.","50"},
            {"打开10个魔法盒.","100"},
            {"打开100个魔法盒.","150"},
            {"在故事模式，3星通过10个关卡.","100"},
            {"故事模式，10关都在50秒内完成.","100"},
            {"在故事模式，发现10个钟表.","50"},
            {"在故事模式，发现100个钟表.","100"},
            {"在故事模式，发现500个钟表.","200"},
            {"使用道具\"一目十行\"10次.","50"},
            {"使用道具\"一目十行\"50次.","100"},
            {"使用道具\"一目十行\"100次.","200"},
            {"使用道具\"一目十行\"500次.","500"},
            {"使用道具\"加时器\"10次.","50"},
            {"使用道具\"加时器\"50次.","100"},
            {"使用道具\"加时器\"100次.","200"},
            {"使用道具\"加时器\"1000次.","500"},
            {"使用道具\"清洗液\"10次.","50"},
            {"使用道具\"清洗液\"50次.","100"},
            {"使用道具\"清洗液\"100次.","200"},
            {"使用道具\"清洗液\"1000次.","500"},
            {"研究一项技能.","100"},
            {"升级某个技能到最高等级.","1000"},
            {"升级所有技能到最高等级.","2000"},
            {"解锁角色性感大妈.","300"},
            {"解锁角色山姆大叔.","300"},
            {"解锁角色南瓜头.","400"},
            {"解锁角色魔法少女.","500"},
            {"解锁角色外星人.","600"},
            {"解锁角色僵尸.","700"},
            {"解锁角色熊孩子.","800"},
            {"解锁角色狼人.","900"}

    };

    private void drawCoins(SpriteBatch batch) {

        batch.draw(coin, getX() +400, getY() +4);
        batch.draw(add, getX() +400+coin.getRegionWidth()+5, getY() +12);


        Resource.numFont.setColor(245/255f,93/255f,33/255f,1);
        // Parsing and rebuilding the string means a non-numeric reward throws
        // NumberFormatException while drawing.
        String num = ""+Integer.parseInt(describe[id][1]);
        // The reward has no spaces, so split yields a one-element array holding the whole number.
        DrawStringUtil.drawString_alginLeft( Resource.numFont, batch, 460 + getX(), 36 + getY(), 2, num.split(" "));
        // Restoring white keeps the orange tint off other users of the shared font.
        Resource.numFont.setColor(1,1,1,1);

    }
    static  float coinLocX=400,coinLocY=10;




    /**
     * The arrays themselves are kept; only their entries are nulled.
     */
    public  static void destory_static(){
        if (ch_bg!=null)for (int i = 0; i < ch_bg.length; i++) {
            ch_bg[i]=null;
        }
        if (ch_uBg!=null)for (int i = 0; i < ch_uBg.length; i++) {
            ch_uBg[i]=null;
        }
        ch_cup = null;
        uCh_cup = null;
        ch_get=null;
        coin = null;
        add = null;
    }

    /**
     * A three-slice draw: the caps keep their native widths and the middle fills the rest. With
     * width 600 and caps 20 and 30 wide, the middle starts at x+20 and is 550 wide, and the right
     * cap starts at x+570.
     */
    private void drawBg(SpriteBatch batch, float width, float height, TextureRegion[] chBg) {
        for (int i = 0; i < 3; i++) {
            if (i == 0) batch.draw(chBg[i], getX(), getY(), chBg[i].getRegionWidth(), height);
            if (i == 1) batch.draw(chBg[i], chBg[0].getRegionWidth()+ getX(), getY(), width - chBg[0].getRegionWidth() - chBg[2].getRegionWidth(), height);
            if (i == 2) batch.draw(chBg[i], width - chBg[i].getRegionWidth() + getX(), getY(), chBg[i].getRegionWidth(), height);
        }
    }
}
