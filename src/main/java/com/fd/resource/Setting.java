/*
 * Holds the game's player state in static fields and keeps it in a private SharedPreferences
 * store. getSharedPreferences must run first, because every load and save call goes through
 * mPreferences. load reads a few plain keys and then each section's packed string back into the
 * fields. save_inf writes all sections through one shared editor and applies them together. Most
 * sections are stored as a count, a percent sign and comma-separated integers, so a section's save
 * and read methods must agree on value order. save, save_baseInf_now, purchaseCoins and
 * tutiralOver each persist a smaller subset.
 */
package com.fd.resource;

import android.app.Activity;
import android.content.SharedPreferences;

import com.fd.utils.FDString;
import com.fd.utils.ParserString;

//该类存储游戏相关数据
public class Setting {

    /**
     * Never assigned here, so it stays false unless set elsewhere; when true, reads grant a large
     * coin balance, set every current level to 30 and unlock every stored scene.
     */
    private static boolean DEBUG;

    public static float exp = 0;//当前经验值
    public static int startGameNum = 0;//游戏开启次数
    public static long lastUsedTime = 0;//上次玩转盘的时间
    public static boolean canPlay = false;//是否可以玩
    public static int hasTitleId = -1;//拥有的头衔id
    public static boolean adFree=false;//广告

    /************BaseInf***************/
    public static boolean soundOn = true;
    public static boolean musicOn = true;
    public static int coinNum = 0;
    public static int propEye_Num = 0, propTime_Num = 0, propWipe_Num = 0, propBomb_Num = 0, propLive_Num = 0;
    public static int open_magicNum = 0;//1,开启所有
    public static int find_ClockNum = 0;//1，查看时钟
    public static int usedEyePropNum = 0;//使用掉调虎离山
    public static int usedTimePropNum = 0;//使用掉冰冻时间
    public static int usedWipePropNum = 0;//使用掉魔法指针
    public static int maxLevel = 1;//通关的最大关卡
    public static int winNum = 0;//win
    public static int noErrorNum = 0;//无失误
    public static int threeStarNum = 0;//三星
    public static int fifityNum=0;//过关错误超过50次
    /************RoleInf*************/
    public static String roleName = "jhon";
    public static int[] possessRoleStates = {0, 0, 0, 0, 0, 0, 0, 0};//0-未拥有，1-拥有
    public static int selectedRoleId = 0;//选择的角色id：0,1,2,3,4,5,6,7
    public static boolean isCreatedRole = false;//0-没创建,1-创建

    /************LevelInf************/
    public static int scene_levels_per = 0;//该mod通关的完整度
    public static int achievment_Num=33;//成就数量
    public static int[] scene_levels_allNum = {30, 30, 30, 30, 30, 30};//每个mod的总关数
    public static int[] scene_levels_cur = {0, 0, 0, 0, 0, 0};//每个mod的当前关数
    public static boolean[] scene_levels_isOver = {true, true, true, true, true, true};//标识每个mod当前关是否完成
    /**
     * Flat star table with 30 slots per mode: mode m, level l maps to index (m - 1) * 30 + l - 1,
     * so the 150 slots cover modes 1 to 5.
     */
    public static int[] scene_levels_stars = new int[150];//每个关卡的星级
    public static int maxRecord = 0;

    /************SkillInf***************/
    public static int[] skill_levels = {0, 0, 0, 0, 0, 0, 0};//当前的技能等级

    /************AchievementInf***********/
    public static int[] achievement_state = new int[achievment_Num];//成就的状态，0-未完成，1-完成

    /***********SceneInf***************/
    public static int[] scene_lockState = {0, 1, 0, 0, 0, 0};//场景状态，6个场景；0-锁住，1-解锁
    /**
     * Both stay null until getSharedPreferences or a save method sets them; the section writers
     * put values through editor and need it set first.
     */
    public static SharedPreferences mPreferences;
    public static SharedPreferences.Editor editor;

    public static void getSharedPreferences(Activity activity) {
        // MODE_PRIVATE keeps the store to this app; the store name must stay fixed or saved
        // progress will not be found.
        mPreferences = activity.getSharedPreferences("findsomething", activity.MODE_PRIVATE);
    }

    /**
     * Sets fixed test values: small prop and coin counts, all stars and achievements cleared, and
     * scene slots 0 to 4 unlocked while slot 5 keeps its state.
     */
    public static void test() {
        propEye_Num = 1;
        propTime_Num = 5;
        propWipe_Num = 5;
        propBomb_Num = 5;
        propLive_Num = 1;
        coinNum = 10;
        for (int i = 0; i < scene_levels_stars.length; i++)
            scene_levels_stars[i] = 0;
        for (int i = 0; i < achievement_state.length; i++)
            achievement_state[i] = 0;
        for (int i = 0; i < scene_lockState.length; i++)
            if (i < 5) scene_lockState[i] = 1;
    }

    /**
     * Each reader overwrites fields only when its key holds data, so on first launch the field
     * defaults and read_baseInf's starter values stand.
     */
    public static void load() {
        // The key is spelled tutiral and must stay identical to the one tutiralOver writes.
        isTutorial = mPreferences.getBoolean("tutiral", true);
        adFree = mPreferences.getBoolean("adFree", false);
        exp = mPreferences.getFloat("exp", 0);
        startGameNum = mPreferences.getInt("gameNum", 0);
        isRate = mPreferences.getBoolean("rate", true);

        //4-read baseInf
        read_baseInf();
        //6-roleInf
        read_roleInf();
        //2-levelInf
        read_levelInf();
        //5-achievementInf
        read_achievementInf();
        //3-sceneInf
        read_sceneInf();
        //7-turntable
        read_turntableInf();
        //1-skillInf
        read_skillInf();
    }

    public static void save() {
        // A fresh editor gathers coins, props and the base string, so a single apply writes them
        // together.
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("coinNum", coinNum);
        editor.putInt("propEye_Num", propEye_Num);
        editor.putInt("propTime_Num", propTime_Num);
        editor.putInt("propWipe_Num", propWipe_Num);
        editor.putInt("propBomb_Num", propBomb_Num);
        editor.putInt("propLive_Num", propLive_Num);
        // load reads coins and props from the base entry, so it is written too.
        Setting.editor = editor;
        save_baseInf();
        editor.apply();
    }

    public static void setStar(int mode_id, int currentLevel, int star_num) {
        // Modes and levels are 1-based; mode 2, level 5 gives (2 - 1) * 30 + 5 - 1 = 34, while
        // level 0 of mode 1 or any mode above 5 falls outside 0..149 and throws.
        scene_levels_stars[(mode_id - 1) * 30 + currentLevel - 1] = star_num;
    }
    /**获取当前关卡下的星数*/
    public static int getStar(int modeNo, int level) {
        return scene_levels_stars[(modeNo - 1) * 30 + level - 1];
    }
    /**删除关数关卡以及后面的数据，为了重玩*/
    public static void resetStar(int scene_id, int level) {
        // Clears from the given level to the end of that scene's 30-slot block; scene 2, level 5
        // clears indices 34 through 59. The loop stops at the first index outside 0..149 instead
        // of throwing.
        int end = scene_id * 30;
        for (int i = (scene_id - 1) * 30 + level - 1; i < end; i++) {
            if (i < 0 || i >= 150) {
                break;
            }
            scene_levels_stars[i] = 0;
        }
    }
    public static int versionId = 1;
    public static boolean isRate = true;

    public static void save_inf() {
        // Every section writer below adds to this one editor, so the whole snapshot goes out with
        // the final apply.
        editor = mPreferences.edit();
        //1-save base
        save_baseInf();
        //2-save role
        save_roleInf();
        //3-save level    *-重要数据
        save_levelInf();
        //4-save achievement
        save_achievementInf();
        //5-save scene
        save_sceneInf();
        //6-save turntable
        save_turntableInf();

        save_skillInf();

        editor.putFloat("exp", exp);
        editor.putInt("gameNum", startGameNum);
        // Written here but not read back by load.
        editor.putInt("version", versionId);
        editor.putBoolean("rate", isRate);
        //7-save finish
        editor.apply();
    }

    /************BaseInf***************/
    public static void save_baseInf() {
        // Writes 19 values in a fixed order: sound, music, coins, five prop counts, open_magicNum,
        // find_ClockNum, three used-prop counts, hasTitleId, maxLevel, then the four result
        // counters; read_baseInf reads them back by these positions.
        FDString str = new FDString();
        if (soundOn) str.add("1,");
        else str.add("0,");
        if (musicOn) str.add("1,");
        else str.add("0,");
        str.add(coinNum + ",");
        str.add(propEye_Num + ",");
        str.add(propTime_Num + ",");
        str.add(propWipe_Num + ",");
        str.add(propBomb_Num + ",");
        str.add(propLive_Num + ",");
        str.add(open_magicNum + ",");
        str.add(find_ClockNum + ",");
        str.add(usedEyePropNum + ",");
        str.add(usedTimePropNum + ",");
        str.add(usedWipePropNum + ",");
        str.add(hasTitleId + ",");
        str.add(maxLevel + ",");
        str.add(winNum + ",");
        str.add(noErrorNum + ",");
        str.add(threeStarNum + ",");
        // The last value gets no trailing comma, so the string ends cleanly after it.
        str.add(fifityNum+"");
        // The part before the percent sign comes from FDString's getNum, which gives the entry the
        // same count-prefix shape as the other sections.
        editor.putString("base", str.getNum() + "%" + str.getString());
    }

    public static void read_baseInf() {
        String str = mPreferences.getString("base", "");
        if (str != null && !str.equals("")) {
            // The indices below count from the first value after the prefix and follow the write
            // order of save_baseInf.
            int[] nums = ParserString.getInts(str);
            if (nums[0] == 1) soundOn = true;
            else soundOn = false;
            if (nums[1] == 1) musicOn = true;
            else musicOn = false;
            coinNum = nums[2];
            propEye_Num = nums[3];
            propTime_Num = nums[4];
            propWipe_Num = nums[5];
            propBomb_Num = nums[6];
            propLive_Num = nums[7];
            open_magicNum = nums[8];
            find_ClockNum = nums[9];
            usedEyePropNum = nums[10];
            usedTimePropNum = nums[11];
            usedWipePropNum = nums[12];
            hasTitleId = nums[13];
            maxLevel = nums[14];
            // An entry of any length other than 19, such as an older 15-value one, leaves the four
            // counters at their current values.
            if (nums.length==19){
                winNum=nums[15];
                noErrorNum=nums[16];
                threeStarNum=nums[17];
                fifityNum=nums[18];
            }
        } else {
            // No saved base means a first launch: a starter grant of 500 coins and two of each
            // prop, with the other counters kept at their field defaults.
            soundOn = true;
            musicOn = true;
            coinNum = 500;
            if(DEBUG)coinNum=999999;
            propEye_Num = 2;
            propTime_Num = 2;
            propWipe_Num = 2;
            propBomb_Num = 2;
            propLive_Num = 2;

        }
    }

    /************RoleInf*************/
    public static void save_roleInf() {
        editor.putString("rolename", roleName);
        // The prefix is 8 + 2 = 10: eight ownership flags, the created flag and the selected id.
        // Owning only role 0, created and selected, writes 10%1,0,0,0,0,0,0,0,1,0.
        String roleStr = possessRoleStates.length + 2 + "%";
        for (int value : possessRoleStates) {
            roleStr += "" + value + ",";
        }
        if (isCreatedRole) roleStr += "1,";
        else roleStr += "0,";
        roleStr += "" + selectedRoleId;
        editor.putString("role", roleStr);
    }

    public static void save_roleInf_now() {
    }

    public static void read_roleInf() {
        roleName = mPreferences.getString("rolename", "john");
        String str = mPreferences.getString("role", "");
        if (str != null && !str.equals("")) {
            int[] possess_role = ParserString.getInts(str);
            for (int i = 0; i < possessRoleStates.length; i++) {
                possessRoleStates[i] = possess_role[i];
            }
            // Position 8 holds the created flag and position 9 the selected id, right after the
            // eight ownership flags.
            if (possess_role[possessRoleStates.length] == 1) isCreatedRole = true;
            else isCreatedRole = false;
            selectedRoleId = possess_role[possessRoleStates.length + 1];
        }
    }

    /************LevelInf************/
    public static void save_levelInf() {
        String str;

        //数据：cur，isover，stars，maxRecord
        str = "" + (scene_levels_stars.length + 12 + 1) + "%";//数据总个数
        for (int value : scene_levels_cur) {
            str += value + ",";
        }
        for (boolean aBoolean : scene_levels_isOver) {
            if (aBoolean == true) str += "1,";
            else str += "0,";
        }
        for (int a : scene_levels_stars) {
            str += a + ",";
        }
        str += maxRecord;

        editor.putString("level", str);
        // Applying here pushes the edits the shared editor holds so far; puts added afterwards in
        // save_inf go out with its final apply.
        editor.apply();
    }

    public static void save_levelInf_now() {
    }

    public static void read_levelInf() {
        String str;
        str = mPreferences.getString("level", "");
        if (str != null && !str.equals("")) {
            // Layout: indices 0 to 5 hold the current level per mode, 6 to 11 the over flags, 12
            // to 161 the stars and 162 maxRecord.
            int[] levels = ParserString.getInts(str);
            for (int i = 0; i < scene_levels_cur.length; i++) {
                scene_levels_cur[i] = levels[i];
                if(DEBUG)scene_levels_cur[i]=30;
            }
            for (int i = 6; i < 12; i++) {
                if (levels[i] == 1) scene_levels_isOver[i - 6] = true;
                else scene_levels_isOver[i - 6] = false;
            }
            for (int i = 12; i < 12 + scene_levels_stars.length; i++) {
                scene_levels_stars[i - 12] = levels[i];
            }
            maxRecord = levels[12 + scene_levels_stars.length];
        } else {
            // With no saved level entry only the stars are reset; current levels and over flags
            // keep their defaults.
            for (int i = 0; i < scene_levels_stars.length; i++) {
                scene_levels_stars[i] = 0;
            }
        }
    }

    /************SkillInf***************/
    public static void save_skillInf() {
        String str;
        // Seven skills at level zero give 7%0,0,0,0,0,0,0.
        str = "" + skill_levels.length + "%";
        for (int i = 0; i < skill_levels.length; i++) {
            if (i == skill_levels.length - 1)
                str += skill_levels[i];
            else
                str += skill_levels[i] + ",";
        }
        editor.putString("skill", str);
    }

    public static void save_skillInf_now() {
    }

    public static void read_skillInf() {
        String str = mPreferences.getString("skill", "");
        if (str != null && !str.equals("")) {
            int[] skills = ParserString.getInts(str);
            // Copies only the seven known skills, so the stored entry must hold at least that many
            // values.
            for (int i = 0; i < skill_levels.length; i++) {
                skill_levels[i] = skills[i];
            }
        }
    }

    /************AchievementInf***********/
    public static void save_achievementInf() {
        String str;
        str = "" + achievement_state.length + "%";
        for (int i = 0; i < achievement_state.length; i++) {
            if (i == achievement_state.length - 1)
                str += achievement_state[i];
            else str += achievement_state[i] + ",";
        }
        editor.putString("achievement", str);
    }


    public static void purchaseCoins(int i) {
        // Adds without a cap and persists at once, together with adFree, instead of waiting for
        // save_inf.
        coinNum+=i;
        save_baseInf_now();
    }

    public static void read_achievementInf() {
        String str = mPreferences.getString("achievement", "");
        if (str != null && !str.equals("")) {
            //ACHIEVEMENT
            int[] achie_array = ParserString.getInts(str);
            // Copies the shorter of the stored and current lengths: an entry saved with fewer
            // achievements fills only the first slots, and extra stored values are ignored.
            if (achie_array.length < achievement_state.length)
                for (int i = 0; i < achie_array.length; i++) {
                    achievement_state[i] = achie_array[i];
                }
            else
                for (int i = 0; i < achievement_state.length; i++) {
                    achievement_state[i] = achie_array[i];
                }
        } else {//初始化
            for (int i = 0; i < achievement_state.length; i++) {
                achievement_state[i] = 0;
            }
        }
    }

    /***********SceneInf***************/
    public static void save_sceneInf() {
        String str;
        str = "" + scene_lockState.length + "%";
        for (int i = 0; i < scene_lockState.length; i++) {
            if (i == scene_lockState.length - 1)
                str += scene_lockState[i];
            else
                str += scene_lockState[i] + ",";

        }
        editor.putString("scene", str);
    }

    public static void read_sceneInf() {
        String str = mPreferences.getString("scene", "");
        if (str != null && !str.equals("")) {
            int[] scene_per = ParserString.getInts(str);
            // Same shorter-length copy as for achievements; scenes beyond the stored values keep
            // their default lock state.
            if (scene_per.length < scene_lockState.length) {
                for (int i = 0; i < scene_per.length; i++) {
                    scene_lockState[i] = scene_per[i];
                    if(DEBUG)scene_lockState[i]=1;
                }
            } else for (int i = 0; i < scene_lockState.length; i++) {
                scene_lockState[i] = scene_per[i];
                if(DEBUG)scene_lockState[i]=1;
            }

        }
    }

    /***********Turntable***************/
    public static void save_turntableInf() {
        // Stored as a raw long; the read side falls back to 0 when the key is absent.
        editor.putLong("turntable", lastUsedTime);
        editor.putBoolean("canPlay", canPlay);//是否可玩
        // This apply also pushes whatever the earlier section writers put in the shared editor.
        editor.apply();

    }

    public static void read_turntableInf() {
        lastUsedTime = mPreferences.getLong("turntable", 0);
        canPlay = mPreferences.getBoolean("canPlay", false);
    }

    public static void save_baseInf_now() {
        // Starts its own editor, so base data and adFree are written apart from save_inf.
        editor = mPreferences.edit();
        editor.putBoolean("adFree", adFree);
        save_baseInf();
        editor.apply();
    }

    public static boolean isTutorial = true;
    public static void tutiralOver() {
        editor = mPreferences.edit();
        save_sceneInf();
        editor.putBoolean("tutiral", false);
        // commit writes synchronously, unlike the apply calls elsewhere, so the tutorial flag and
        // scene states are stored when this returns.
        editor.commit();
    }
}
