/*
 * Builds the picture elements for a level from texture atlas regions and lays them out through
 * Resource.generateMap_new.getPicElements, choosing the source by the play panel's level type.
 */
package com.fd.utils;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.fd.resource.Resource;
import com.fd.screen.PlayScreen;
import com.fd.ui.container.PlayPanel;
import com.fd.world.PictureElement;

import java.util.ArrayList;

public class GetLevelPicture {

    public static ArrayList<PictureElement> getPicturesElement() {
        ArrayList<PictureElement> arrayList = new ArrayList<PictureElement>();
        for (TextureAtlas.AtlasRegion atlasRegion : Resource.get_level_pics()) {
            // Level pictures are tagged with types looked up by region name.
            arrayList.add(new PictureElement(atlasRegion, Level.getTypes(atlasRegion.name)));
        }

        Array<TextureAtlas.AtlasRegion> atlasRegions = new Array<TextureAtlas.AtlasRegion>(Resource.props.getRegions());
        for (TextureAtlas.AtlasRegion atlasRegion : atlasRegions) {
            // Each prop region is added once here, flagged true.
            arrayList.add(new PictureElement(atlasRegion, true));
        }
        // Copied so the caller gets its own list rather than the one getPicElements returned.
        return new ArrayList<>(Resource.generateMap_new.getPicElements(arrayList));
    }

    public static ArrayList<PictureElement> getPicturesElement_props() {
        ArrayList<PictureElement> arrayList = new ArrayList<PictureElement>();
        Array<TextureAtlas.AtlasRegion> atlasRegions = new Array<TextureAtlas.AtlasRegion>(Resource.props.getRegions());
        for (TextureAtlas.AtlasRegion atlasRegion : atlasRegions) {
            // Per-prop copy counts: with every named region present this gives 30 + 30 + 60 + 4 ×
            // 7 = 148 elements; Hourglass01 and any other name add none.
            int num = 0;
            if (atlasRegion.name.equals("Hourglass01")) {
                num = 0;
            } else if (atlasRegion.name.equals("TreasureBox01")) {
                num = 30;
            } else if (atlasRegion.name.equals("Bomb01")) {
                num = 30;
            } else if (atlasRegion.name.equals("Gold02")) {
                num = 60;
            } else if (atlasRegion.name.equals("Bucket01")
                    || atlasRegion.name.equals("Bucket02")
                    || atlasRegion.name.equals("Bucket03")
                    || atlasRegion.name.equals("Bucket04")) {
                num = 7;
            } else {
                num = 0;
            }
            for (int i = 0; i < num; i++) {
                arrayList.add(new PictureElement(atlasRegion, true));
            }

        }
        // Returns the list getPicElements gave back, not a copy.
        return Resource.generateMap_new.getPicElements(arrayList);
    }

    public static ArrayList<PictureElement> getPicturesElement(PlayScreen playScreen) {
        // A coin level builds the map from props only.
        if (playScreen.playPanel.level_type == PlayPanel.coin_level) {
            return getPicturesElement_props();
        }
        return getPicturesElement();
    }
}
