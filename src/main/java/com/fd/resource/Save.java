/*
 * Saves and restores an in-progress scene through Android SharedPreferences, with one preferences
 * file per scene named scene plus the scene id. save_gameData opens that file and creates the
 * shared editor. It then writes panel state, each picture element as a comma-separated string and
 * Resource's picture-group choice, and applies them in one batch. Restoring takes two steps:
 * read_loadedPics passes the saved group choice to Resource before the atlases load, and
 * read_gameData later restores panel state and rebuilds the picture elements from the atlases
 * loaded by then. getPreference keeps the open file so repeated calls for the same scene reuse it.
 */
package com.fd.resource;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fd.ui.container.PictureElementGroup;
import com.fd.ui.container.PlayPanel;
import com.fd.ui.widget.PictureElementButton;
import com.fd.utils.GenerateMap;
import com.fd.utils.Level;
import com.fd.world.FindAnswer;
import com.fd.world.PictureElement;

import java.util.ArrayList;

public class Save {

    Context context;
    /**
     * -1 means no preferences file has been opened yet; otherwise it is the scene whose file
     * mPreferences holds.
     */
    public int lastSave_SceneId = -1;
    public  SharedPreferences mPreferences;
    /**
     * Assigned in save_gameData; the save helpers write through it, so they only work after that
     * assignment.
     */
    public  SharedPreferences.Editor edit;

    /**
     * 文件名 ：scene+sceneID
     */
    public Save(Context context) {
        super();
        this.context = context;
    }

    /**
     * The editor must exist before the helpers run; apply then writes every key together without
     * blocking the caller.
     */
    public void save_gameData(int sceneID, PlayPanel play_panel) {
        getPreference(sceneID);
        edit = mPreferences.edit();
        savePlayPanelInf(play_panel);
        savePictureElements(sceneID, play_panel.picturePanel.pContainerGroup.pEGroup);
        save_loadedPics();
        edit.apply();
    }

    /**
     * Panel state is restored before the map. Picture regions are looked up through
     * Resource.getPic and the props atlas, so the group atlases must already be fetched by
     * getLoad_pics.
     */
    public void read_gameData(int sceneID, PlayPanel play_panel) {
        getPreference(sceneID);
        readPlayPanelInf(play_panel);
        generate_map(play_panel, sceneID);

    }

    public void save_loadedPics()
    {
        edit.putString("loadedPics", Resource.getLoadedPics());
    }

    public void read_loadedPics(int sceneID)
    {
        getPreference(sceneID);
        Resource.setLoadedPics(mPreferences.getString("loadedPics", ""));
    }

    /**
     * Writes the element count as peNum, the generator's currMaxWidth as width, and one string per
     * element under elements0, elements1 and so on.
     */
    public void savePictureElements(int sceneID,
                                    PictureElementGroup p_group) {

        ArrayList<PictureElementButton> atts = p_group.get_pictureBtns();

        int size = atts.size();
        edit.putInt("peNum", size);
        PictureElement p_element;
        edit.putInt("width", Resource.generateMap_new.currMaxWidth);
        for (int i = 0; i < size; i++) {
            p_element = atts.get(i).element;
            edit.putString("elements" + i, assemble_str(p_element));
        }
        System.out.println("save size=" + size);
    }

    /**
     * Field order must match get_PictureElement: name, x, y, oldWidth, oldHeight, ra, width,
     * height, firstAllocation_W, firstAllocation_H, then 1 for a prop or 0 otherwise, e.g.
     * name,120,40,64,64,1.5,96,96,64,64,0. The name comes from casting tex to AtlasRegion.
     */
    public String assemble_str(PictureElement pe) {
        String data = "";

        data += (((TextureAtlas.AtlasRegion) pe.tex).name + ",");
        data += (pe.x + ",");
        data += (pe.y + ",");
        data += (pe.oldWidth + ",");
        data += (pe.oldHeight + ",");

        data += (pe.ra + ",");
        data += (pe.width + ",");
        data += (pe.height + ",");

        data += (pe.firstAllocation_W + ",");
        data += (pe.firstAllocation_H + ",");

        if (pe.isProp)
            data += "1";
        else
            data += "0";

        return data;
    }

    /**
     * An answer slot that is null is stored as an empty string, which readPlayPanelInf turns back
     * into null.
     */
    public void savePlayPanelInf(PlayPanel play_panel) {
        edit.putString("playInf", play_panel.get_gameSateInfStr());
        //store data
        edit.putString("gamedata",play_panel.gameStateData.getVaule_str());
        for (int i = 0; i < 3; i++) {
            if(play_panel.findAnswers[i]!=null){
            edit.putString("findanswers" + i,
                    play_panel.findAnswers[i].toString());}
            else{
                edit.putString("findanswers" + i,"");
            }
        }
        edit.putString("prop1", play_panel.propBtn_eye.toString());
        edit.putString("prop2", play_panel.propBtn_time.toString());
        edit.putString("prop3", play_panel.propBtn_wipe.toString());
    }


    /**
     * A key that is missing or empty leaves its part of the panel unchanged, except the three
     * answer slots, which are set to null.
     */
    public void readPlayPanelInf(PlayPanel play_panel) {
        String inf_temp = mPreferences.getString("playInf", "");
        if (inf_temp != null && !inf_temp.equals(""))
            play_panel.load_gameStateInf(inf_temp);

        String data_temp = mPreferences.getString("gamedata", "");
        if (data_temp != "" && !data_temp.equals("")) {
            play_panel.gameStateData.set_values(data_temp);
        }

        for (int i = 0; i < 3; i++) {
            String info = mPreferences.getString("findanswers" + i, "");
            if (info != "" && !info.equals(""))
                play_panel.findAnswers[i] = new FindAnswer(info);
            else
                play_panel.findAnswers[i] = null;
        }
        String prop_data1 = mPreferences.getString("prop1", "");
        if (prop_data1 != "" && !prop_data1.equals(""))
            play_panel.propBtn_eye.load_data(prop_data1);
        String prop_data2 = mPreferences.getString("prop2", "");
        if (prop_data2 != "" && !prop_data2.equals(""))
            play_panel.propBtn_time.load_data(prop_data2);
        String prop_data3 = mPreferences.getString("prop3", "");
        if (prop_data3 != "" && !prop_data3.equals(""))
            play_panel.propBtn_wipe.load_data(prop_data3);
    }


    public void generate_map(PlayPanel play_panel, int sceneID) {
        ArrayList<PictureElement> pictureElements = readPictureElements(sceneID);
        play_panel.picturePanel.pContainerGroup.pEGroup.initPictureElementButtons(pictureElements);
    }

    /**
     * A missing peNum reads as -1 and gives an empty list; a missing width sets currMaxWidth to
     * -1.
     */
    public ArrayList<PictureElement> readPictureElements(int sceneID) {
        Resource.generateMap_new.currMaxWidth = mPreferences.getInt("width", -1);
        ArrayList<PictureElement> pictureElements = new ArrayList<PictureElement>();
        int size = mPreferences.getInt("peNum", -1);
        if (size != -1) {
            for (int i = 0; i < size; i++) {
                pictureElements.add(get_PictureElement(mPreferences.getString("elements" + i, "")));
            }
        } else {
            Log.i("read error", "the  size is  -1");
        }
        System.out.println("width=" + GenerateMap.currMaxWidth + " read size=" + pictureElements.size() + " len =" + size);
        return pictureElements;
    }

    /**
     * Reads a string from assemble_str one character at a time. Each comma closes a token, which
     * is assigned by its position, and the text after the last comma sets isProp; only 0 means not
     * a prop. Any exception is swallowed, so a malformed string yields a partly filled element.
     * Props take their region from the props atlas, while other elements take their types from
     * Level and their region from Resource.getPic.
     */
    public PictureElement get_PictureElement(String data) {
        PictureElement pe = new PictureElement();
        try {
            String temp = "";
            int len = data.length();
            int sign = 0;
            String name = "";
            for (int i = 0; i < len; i++) {
                if (data.charAt(i) != ',')
                    temp += data.charAt(i);
                else {
                    switch (sign) {
                        case 0:
                            name = temp;
                            break;
                        case 1:
                            pe.x = Integer.parseInt(temp);
                            break;
                        case 2:
                            pe.y = Integer.parseInt(temp);
                            break;
                        case 3:
                            pe.oldWidth = Integer.parseInt(temp);
                            break;
                        case 4:
                            pe.oldHeight = Integer.parseInt(temp);
                            break;
                        case 5:
                            pe.ra = Float.parseFloat(temp);
                            break;
                        case 6:
                            pe.width = Integer.parseInt(temp);
                            break;
                        case 7:
                            pe.height = Integer.parseInt(temp);
                            break;
                        case 8:
                            pe.firstAllocation_W=Integer.parseInt(temp);
                            break;
                        case 9:
                            pe.firstAllocation_H=Integer.parseInt(temp);
                            break;
                    }
                    temp = "";
                    sign++;
                }
                // The last field has no trailing comma, so it is still held in temp at the final
                // character; an empty string never enters the loop, and isProp keeps its default.
                if (i == len - 1) {
                    if (temp.equals("0"))
                        pe.isProp = false;
                    else
                        pe.isProp = true;
                }

            }

            if (pe.isProp) {
                pe.tex = Resource.props.findRegion(name);
            } else {
                pe.types = Level.getTypes(name);
                pe.tex = Resource.getPic(name);
            }

        } catch (Exception ex) {
            ;
        }
        return pe;
    }

    /**
     * The file is fetched only on first use or when the scene id changes, so saving scene 3 and
     * then reading scene 3 reuses one SharedPreferences object.
     */
    public void getPreference(int sceneID) {
        if (lastSave_SceneId == -1) {
            mPreferences = context.getSharedPreferences(
                    "scene" + sceneID, context.MODE_PRIVATE);
            lastSave_SceneId = sceneID;
        } else
            // 如果lastSav_数不相等，重新写sharedpre的saves
            if (sceneID != lastSave_SceneId) {
                mPreferences = context.getSharedPreferences(
                        "scene" + sceneID, context.MODE_PRIVATE);
                lastSave_SceneId = sceneID;
            }
    }

    /**
     * Drops only the preferences reference; edit and lastSave_SceneId keep their values.
     */
    public void dispose() {
        if (mPreferences != null)
            mPreferences = null;
    }

}
