/*
 * Shows one scene's level map, walks the role icon from the current level point to the next, and
 * starts a level on a tap. MapPathParser supplies the point list for each scene: index 0 and the
 * last index hold the two lights, indexes 1 to 30 hold the level stars, and
 * Setting.scene_levels_cur[sceneId] picks where the icon stands. onShow or reset_CurScene builds a
 * path through nextLevelPath, and act drives moves each frame until the path ends, which may open
 * the scene-complete dialog. Touches anywhere on the panel call onNext, which is ignored while the
 * icon is walking.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.SceneScreen;
import com.fd.ui.widget.Light;
import com.fd.ui.widget.RoleIcon;
import com.fd.ui.widget.SemicircleButton;
import com.fd.ui.widget.ThreeStar;
import com.fd.utils.MPoint;
import com.fd.utils.MapPathParser;
import com.fd.utils.RenderBackLayer;

import java.util.ArrayList;

public class SceneMapPanel extends Group {

    TextureRegion background, bg_foreground;

    SceneScreen sceneScreen;
    SemicircleButton nextBtn, backBtn;
    int curSelectLevelId = 0;
    boolean isFirstGoIn = true;
    boolean isPause = false;

    public SceneMapPanel(int x, int y, int width, int height, SceneScreen sceneScreen) {
        this.sceneScreen = sceneScreen;
        this.setX(x);
        this.setY(y);
        this.setWidth(width);
        this.setHeight(height);
        initUIs();
        addTouchHanlde();
    }

    private void initUIs() {
        // initOthers runs first because the lights, stars and icon read the mpts, curLoc and light
        // points it sets.
        initOthers();
        initLight();
        initThreeStars();
        initRoleIcon();
        backBtn = new SemicircleButton(0, 383, 92, 97, 0, "back");
        backBtn.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Stops the touch from bubbling to the panel's own ClickListener, which would
                // otherwise also call onNext when going back.
                event.setBubbles(false);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                sceneScreen.sceneMapPanel2ScenePanel();
                AudioProcess.playSound("audio/btnout.ogg", 1f);
                super.clicked(event, x, y);
            }
        });
        addActor(backBtn);

        nextBtn = new SemicircleButton(707, 383, 92, 97, 1, "next");
        nextBtn.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Without this, the tap would also reach the panel listener, and onNext would be
                // called a second time.
                event.setBubbles(false);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                onNext();
                AudioProcess.playSound("audio/btnout.ogg", 1f);
                super.clicked(event, x, y);
            }
        });
        addActor(nextBtn);
    }

    public void onNext() {
        // Levels run from 1 to 30. When the current value is 30, level 31 is past the end, so a
        // warning dialog shows instead of a level starting.
        if (!startPathMove) {
            if ((Setting.scene_levels_cur[sceneId] + 1) <= 30)
                selectLevel(Setting.scene_levels_cur[sceneId] + 1);
            else
                sceneScreen.showWarningDialog();
        }
    }

    private void addTouchHanlde() {
        addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x,
                                final float y) {
                onNext();
                super.clicked(event, x, y);
            }
        });
    }

    /**
     * 自动跳转地图相关参数定义
     */

    MPoint startLoc, endLoc;
    float costTime, allTime;
    MPoint curLoc, lightLoc1, lightLoc2;
    ArrayList<MPoint> mpts;
    public int sceneId = 1;
    boolean isGetNextPoint;
    float dx, dy;
    int pathId;
    ArrayList<MPoint> pointsPath;
    boolean startPathMove;
    RoleIcon roleIcon;

    private void initOthers() {
        mpts = MapPathParser.getMPoints(sceneId);
        for (MPoint item : mpts) {
            for (MPoint point : item.interPts) {

            }
        }
        // The current level value doubles as the index into mpts; a value of 0 places the icon on
        // point 0.
        curLoc = mpts.get(Setting.scene_levels_cur[sceneId]);

        lightLoc1 = new MPoint(mpts.get(0));
        lightLoc2 = new MPoint(mpts.get(mpts.size() - 1));
    }

    ArrayList<ThreeStar> threeStars = new ArrayList<ThreeStar>();

    private void initThreeStars() {
        for (int i = 0; i < 30; i++) {
            // Star i sits on point i+1 shifted by (-24, -25), so mpts needs at least 31 points.
            // MathUtils.random(3) gives 0 to 3 inclusive.
            ThreeStar star = new ThreeStar(mpts.get(i + 1).x - 24, mpts.get(i + 1).y
                    - 25, 54, 44, MathUtils.random(3), i + 1, this);
            this.addActor(star);
            threeStars.add(star);
        }
    }

    private void initRoleIcon() {
        roleIcon = new RoleIcon(curLoc.x, curLoc.y, 0, 0, sceneScreen.game.role);
        this.addActor(roleIcon);
    }

    Light light1, light2;

    private void initLight() {
        light1 = new Light(lightLoc1.x, lightLoc1.y);
        addActor(light1);

        light2 = new Light(lightLoc2.x, lightLoc2.y);
        addActor(light2);
    }

    public void setSeceneId(int oldSceneId) {
        // This requires initUIs to have run, since initLoc moves the existing lights, icon and
        // stars instead of creating them.
        this.sceneId = oldSceneId;
        initLoc();
    }

    /**
     * Reloads the points for sceneId and repositions the existing actors on them; the star count
     * stays at the 30 made in initThreeStars.
     */
    private void initLoc() {
        this.mpts = MapPathParser.getMPoints(sceneId);
        curLoc = mpts.get(Setting.scene_levels_cur[sceneId]);
        lightLoc1.setPoint(mpts.get(0));
        lightLoc2.setPoint(mpts.get(mpts.size() - 1));
        light1.setLoc(lightLoc1.x, lightLoc1.y);
        light2.setLoc(lightLoc2.x, lightLoc2.y);
        roleIcon.updateXY(curLoc.x, curLoc.y);
        for (int j = 0; j < threeStars.size(); j++) {
            ThreeStar star = threeStars.get(j);
            star.setLoc(mpts.get(j + 1).x - 24, mpts.get(j + 1).y
                    - 25);
        }
    }


    public void selectLevel(int levelId) {
        sceneScreen.game.setPlayScreen(sceneId, levelId);
    }

    @Override
    public void draw(final SpriteBatch batch, final float parentAlpha) {
        Color color = this.getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(background, this.getX(), this.getY(), this.getWidth(),
                this.getHeight());
        super.draw(batch, parentAlpha);
        if (bg_foreground != null)
            batch.draw(bg_foreground, this.getX() + 250, this.getY() + 267);
        // While paused, a filled rectangle covering the full 800x480 area is drawn last, above
        // everything else.
        if (isPause)
            RenderBackLayer.renderFilledRect(getStage(), 0, 0, 0, 0.5f, 0, 0,800, 480);
    }

    public void nextLevelPath() {
        // The path is the current point's interPts in order, followed by the next level's point,
        // and moves walks it from pathId 0. Example: with a current value of 4 and two inter
        // points a and b, the icon goes to a, then b, then mpts[5].
        if (Setting.scene_levels_cur[sceneId] <= 31) {
            startPathMove = true;
            // This makes the next moves call set up the first segment.
            isGetNextPoint = true;
            pathId = 0;
            if (pointsPath != null)
                pointsPath.clear();
            pointsPath = new ArrayList<MPoint>(mpts.get(Setting.scene_levels_cur[sceneId]).interPts);
            pointsPath.add(mpts.get(Setting.scene_levels_cur[sceneId] + 1));
        }
    }


    public void onShow(int oldSceneId) {
        // Scene 0 is treated as scene 1.
        if (oldSceneId == 0)
            oldSceneId = 1;
        set_mapBG(oldSceneId);
        // Records the level before the walk; moves adds one to scene_levels_per when the walk
        // ends.
        Setting.scene_levels_per = Setting.scene_levels_cur[oldSceneId];
        // Above 30 every level is done, so the icon is placed on point 31 and does not walk.
        if (Setting.scene_levels_cur[oldSceneId] <= 30) {
            setSeceneId(oldSceneId);
            nextLevelPath();
        } else {
            sceneId = oldSceneId;
            init_lastPoint();
        }
        setVisible(true);
    }

    int oldSceneId = -1;

    private void set_mapBG(int sceneId) {
        // oldSceneId starts at -1, so the first call always loads. Later calls reload the map
        // atlas only when the scene changes.
        if (oldSceneId != sceneId) {
            oldSceneId = sceneId;
            this.sceneId = sceneId;
            Resource.loadMap(sceneId);
            background = Resource.map.findRegion("sm_background");
            if (sceneId == 2) {
                bg_foreground = Resource.map.findRegion("sm_foreground");
            } else
                bg_foreground = null;
        }
    }


    public void init_lastPoint() {
        this.mpts = MapPathParser.getMPoints(sceneId);
        // Point 31 follows the 30 star points, so mpts needs at least 32 points here.
        curLoc = mpts.get(31);
        lightLoc1.setPoint(mpts.get(0));
        lightLoc2.setPoint(mpts.get(mpts.size() - 1));
        light1.setLoc(lightLoc1.x, lightLoc1.y);
        light2.setLoc(lightLoc2.x, lightLoc2.y);
        roleIcon.updateXY(curLoc.x, curLoc.y);
        for (int j = 0; j < threeStars.size(); j++) {
            ThreeStar star = threeStars.get(j);
            star.setLoc(mpts.get(j + 1).x - 24, mpts.get(j + 1).y
                    - 25);
        }
    }

    float moveVx = 70;

    public void moves(float dT) {
        if (startPathMove) {
            // Sets up a segment from the icon's present position to the next path point. Each
            // segment lasts 0.7 seconds whatever its length.
            if (isGetNextPoint) {
                startLoc = new MPoint(curLoc);
                endLoc = pointsPath.get(pathId);
                System.out.println("size=" + pointsPath.size());
                isGetNextPoint = false;
                allTime = 0.7f;
                costTime = 0;
                dx = endLoc.x - startLoc.x;
                dy = endLoc.y - startLoc.y;
                System.out.println("startLoc=" + startLoc + " endLoc="
                        + endLoc + " alltime=" + allTime + " costTime="
                        + costTime + " dx=" + dx + " dy=" + dy);
            }
            // Linear interpolation. Example: from (100, 200) to (170, 200) with costTime 0.35, x =
            // 70 * 0.35 / 0.7 + 100 = 135. costTime grows only after the position is set, so each
            // frame shows the position for the previous elapsed time.
            if (costTime < allTime) {
                curLoc.x = (dx * costTime / allTime + startLoc.x);
                curLoc.y = (dy * costTime / allTime + startLoc.y);
                costTime += dT;
                roleIcon.updateXY(curLoc.x, curLoc.y);
            } else {
                // Ends the segment exactly on its point.
                curLoc.x = endLoc.x;
                curLoc.y = endLoc.y;
                roleIcon.updateXY(curLoc.x, curLoc.y);
                pathId++;
                // After the last segment the walk stops and scene_levels_per goes up by one. If
                // the next level would exceed the scene's level count, the scene-complete dialog
                // opens.
                if (pathId > pointsPath.size() - 1) {//下一个场景情况
                    startPathMove = false;
                    Setting.scene_levels_per++;
                    if (Setting.scene_levels_cur[sceneId]+1> Setting.scene_levels_allNum[sceneId]) {
                        gotoNextScene();
                    }
                } else
                    isGetNextPoint = true;
            }
        }
    }
    private void gotoNextScene() {
        sceneScreen.showSceneComplete();
    }

    public void reset_CurScene() {
        setVisible(true);
        // Restarts the scene from value 0, so the icon walks from point 0 to the first level
        // point; the scene's star state is reset through Setting.resetStar.
        Setting.scene_levels_cur[sceneId] = 0;
        Setting.scene_levels_per = Setting.scene_levels_cur[sceneId];
        initLoc();
        nextLevelPath();
        Setting.resetStar(sceneId, 1);
    }

    @Override
    public void act(float delta) {
        // moves runs on every act, so the walk advances by each frame's delta.
        moves(delta);
        super.act(delta);
    }

    public void onPause() {
        isPause = true;
        // Disabling touch keeps taps from reaching onNext while the pause layer is shown.
        setTouchable(Touchable.disabled);
    }

    public void onResume() {
        isPause = false;
        setTouchable(Touchable.enabled);
    }
}
