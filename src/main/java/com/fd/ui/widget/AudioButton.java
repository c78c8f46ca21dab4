/*
 * A toggle button that swaps between an up texture and a checked texture on each click. Because
 * the two textures can differ in size, each swap moves the bounds so the button stays centred. A
 * press also grows the bounds by ten pixels around the centre, and the release shrinks them back,
 * giving a pressed effect.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class AudioButton extends Actor {
    TextureRegion texUp, texChecked, texCur;
    /**
     * Starts false, so the up texture shows first.
     */
    boolean isChecked;//if on = true


    public AudioButton(int x, int y, TextureRegion select, TextureRegion up) {
        setX(x);
        setY(y);
        setWidth(up.getRegionWidth());
        setHeight(up.getRegionHeight());

        texChecked = select;
        texUp = up;
        texCur = texUp;

        addEventHandle();

    }

    public void addEventHandle() {
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                isChecked = !isChecked;
                if (isChecked) {
                    texCur = texChecked;
                    // Region sizes are ints, so the shift uses integer division: going from a
                    // 50-wide to a 60-wide texture moves x left by 5, and an odd difference such
                    // as 11 also moves it by 5.
                    setX(getX() - (texCur.getRegionWidth() - texUp.getRegionWidth()) / 2);
                    setY(getY() - (texCur.getRegionHeight() - texUp.getRegionHeight()) / 2);
                    setWidth(texCur.getRegionWidth());
                    setHeight(texCur.getRegionHeight());

                } else {
                    texCur = texUp;
                    // The reverse of the checked branch: here the difference is negative, so x and
                    // y move right and up.
                    setX(getX() - (texCur.getRegionWidth() - texChecked.getRegionWidth()) / 2);
                    setY(getY() - (texCur.getRegionHeight() - texChecked.getRegionHeight()) / 2);
                    setWidth(texCur.getRegionWidth());
                    setHeight(texCur.getRegionHeight());
                }
                // ClickListener calls clicked from inside its touchUp, and the press enlargement
                // was undone just before that, so the recentring works from the unpressed bounds.
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A press that the listener takes grows the bounds by offsetX/offsetY around the
                // centre, and its touchUp shrinks them by the same amount.
                if (!super.touchDown(event, x, y, pointer, button)) return false;
                setXYByTouched(false);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Shrinking before super.touchUp restores the unpressed bounds before clicked
                // recentres them.
                setXYByTouched(true);
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Halving 10 gives a 5-pixel shift per side, so the total size change is exactly 10 and the
     * centre stays put.
     */
    int offsetX = 10, offsetY = 10;

    private void setXYByTouched(boolean b) {
        if (b) {
            setX(getX() + offsetX / 2);
            setY(getY() + offsetY / 2);
            setWidth(getWidth() - offsetX);
            setHeight(getHeight() - offsetY);
        } else {
            setX(getX() - offsetX / 2);
            setY(getY() - offsetY / 2);
            setWidth(getWidth() + offsetX);
            setHeight(getHeight() + offsetY);
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        Color color = getColor();
        // The actor's colour tints the texture, with its alpha multiplied by the parent's.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(texCur, getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

    /**
     * This bypasses the listener, so the bounds keep their current size and the checked texture is
     * drawn scaled into them.
     */
    public void setOn() {
        isChecked = true;
        texCur = texChecked;
    }
}
