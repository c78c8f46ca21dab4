/*
 * Packs picture elements into a strip minHeight tall that widens to the right, by keeping a list
 * of free rectangular corners. getPicElements takes elements in random order and places each at
 * the first corner, in sorted order, that can hold it. insertImage then splits that corner into
 * one below and one to the right of the element, and update trims the neighbouring corners. All
 * state is static and reset at the start of each getPicElements call, so a call overwrites the
 * previous call's results, including the returned list. When every element is placed,
 * insetImages_adjust copies small elements into leftover gaps near the right edge.
 */
package com.fd.utils;

import com.badlogic.gdx.math.MathUtils;
import com.fd.world.PictureElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GenerateMap {
    /**
     * Largest right edge (x plus width) of any element placed in the current run;
     * insetImages_adjust uses it to close open-ended corners.
     */
    public static int currMaxWidth;
    static long startTime;

    /**
     * Empties the caller's list: each pass picks a random remaining element, places it and removes
     * it, so the layout differs between calls. The list returned is the static pEs, which the next
     * call clears and refills.
     */
    public static ArrayList<PictureElement> getPicElements(ArrayList<PictureElement> elements) {
        if (sortComparator == null) {
            sortComparator = new SortComparator();
        }

        // Reset all shared layout state left by any previous call before placing anything.
        corners.clear();
        currMaxWidth = 0;
        pEs.clear();
        adjustImage.clear();

        while (elements.size() > 0) {
            PictureElement pElement = elements.get(MathUtils.random(elements.size() - 1));

            // A small element is also recorded for gap filling.
            if (pElement.width < 100 && pElement.height < 100) {
                adjustImage.add(pElement);
            }
            // setRotate runs before insertImage, so placement uses the width and height as they
            // stand after it.
            pElement.setRotate();
            insertImage(pElement);
            pEs.add(pElement);
            elements.remove(pElement);
        }
        // Gap filling runs last because it reads currMaxWidth and the final corner list.
        insetImages_adjust();
        return pEs;
    }

    /**
     * Places one element at the first corner whose free area can hold it, then rewrites the corner
     * list around it. If no corner fits, the element's x and y are left unchanged and the corner
     * list is left as it was.
     */
    static void insertImage(PictureElement pElement) {

        System.out.println(" insert a image.........w =" + pElement.width + " h=" + pElement.height);

        // The first element goes at the origin and seeds two corners, both open to the right
        // (w=-1): one beneath it down to minHeight, and one beside it spanning the full minHeight.
        // For a 200x150 element these are (0,150) with h=230 and (200,0) with h=380.
        if (corners.size() == 0) {
            pElement.x = 0;
            pElement.y = 0;
            currMaxWidth = pElement.width;
            // x0 ,y0
            // left_s1 , left_s2
            // top_s1 ，top_s2
            // bottom_s1 ,bottom_s2
            // w,h
            corners.add(new Corner(0, pElement.height, pElement.height, minHeight, 0, pElement.width, 0, -1, -1,
                    minHeight - pElement.height)); // Left;
            corners.add(new Corner(pElement.width, 0, 0, pElement.height, pElement.width, -1, pElement.width, -1, -1,
                    minHeight));
            return;
        }

        // corners is kept sorted by SortComparator, so the first fitting corner is the leftmost,
        // with ties going to the smaller y0.
        for (int i = 0; i < corners.size(); ++i) {
            Corner corner = corners.get(i);
            if (!corner.isCanInsert(pElement.width, pElement.height)) {
                continue;
            }

            // 获得插入矩形 的左下角与右上角， 然后更新 整个到corners 数组中。
            pElement.x = corner.x0;
            pElement.y = corner.y0;
            // adjustY records the row of the placement that last pushed the right edge out;
            // insetImages_adjust splits gaps into those above it and the rest.
            if (corner.x0 + pElement.width > currMaxWidth) {
                currMaxWidth = corner.x0 + pElement.width;
                adjustY = corner.y0;
            }

            // The used corner is removed before update runs, so only the other corners are
            // trimmed; the two new corners join the list afterwards.
            corners.remove(corner);

            // x0 ,y0
            // left_s1 , left_s2
            // top_s1 ，top_s2
            // bottom_s1 ,bottom_s2
            // w,h
            Corner leftBottom = new Corner(corner.x0, corner.y0 + pElement.height, corner.y0 + pElement.height, corner.left_s2,
                    corner.x0, corner.x0 + pElement.width, corner.x0, corner.bottom_s2, corner.w, corner.h - pElement.height);
            // leftBottom sits under the element, keeping the corner's width and losing the
            // element's height. rightTop sits beside it, keeping the corner's height and losing
            // the element's width unless the width is open. Corner (0,150,w=-1,h=230) with a
            // 100x80 element gives leftBottom (0,230,h=150) and rightTop (100,150,h=230).
            Corner rightTop = new Corner(corner.x0 + pElement.width, corner.y0, corner.y0, corner.y0 + pElement.height,
                    corner.x0 + pElement.width, corner.top_s2, corner.x0 + pElement.width, corner.bottom_s2, corner.w == -1 ? corner.w : corner.w - pElement.width, corner.h);

            update(leftBottom, rightTop, pElement.width, pElement.height);

            corners.add(leftBottom);
            corners.add(rightTop);
            // Re-sort so the next insert again scans from the leftmost corner.
            Collections.sort(corners, sortComparator);

            return;
        }

    }

    /**
     * Scratch list of gap corners, rebuilt several times inside insetImages_adjust.
     */
    static ArrayList<Corner> adjustCorner = new ArrayList<>();
    /**
     * Elements under 100 on both sides, recorded during placement; each is removed once copied
     * into a gap, so it is copied at most once.
     */
    static ArrayList<PictureElement> adjustImage = new ArrayList<>();
    static int adjustY;

    /**
     * leftBottom.x0 is the new element's left edge and leftBottom.y0 minus h is its top edge; the
     * intersect tests rely on both.
     */
    public static void update(Corner leftBottom, Corner rightTop, int w, int h) {
        cornerRights.clear();
        // Each existing corner gets three checks against the element, and one corner may be
        // changed by more than one of them.
        for (Corner c : corners) {
            // A corner that starts left of the element, overlaps its rows and reaches past its
            // left edge is cut back to end at that edge. This does not happen if its top boundary
            // already begins at or beyond the element's right edge.
            if (c.isLeftUpIntersect(leftBottom, h)) {
                if (c.isBordorAtRight(leftBottom, w)) {
                    System.out.println("..........tttttt");
                } else {
                    c.w = leftBottom.x0 - c.x0;
                    c.top_s2 = leftBottom.x0;
                }
            }

            // Corners that start left of the element, have y0 within its rows and a top boundary
            // starting at or right of it are collected here, to be shifted after updateSelf.
            if (c.isRightExtendInterscet_w(rightTop, h)) {
                System.out.println("****************");
                cornerRights.add(c);
            }

            /*********BottomLeft**********/
            c.isInterSect_h(leftBottom, w, h);
        }
        // updateSelf must run before updateCornerRights, which copies rightTop's left, bottom and
        // height values that updateSelf may have extended.
        updateSelf(leftBottom, rightTop, h);
        updateCornerRights(rightTop);
    }

    /**
     * Grows rightTop into free space that touches it. downCorner starts exactly at the element's
     * bottom with a bottom boundary spanning rightTop.x0. upCorner has a top boundary spanning
     * rightTop.x0 and a vertical range containing rightTop.y0. When several corners match, the
     * last in sorted order wins.
     */
    public static void updateSelf(Corner leftBottom, Corner rightTop, int h) {
        Corner upCorner = null;
        Corner downCorner = null;
        for (Corner corner : corners) {
            leftBottom.updateSelf_x(corner);
            if (rightTop.downInterSect(corner, h)) {
                downCorner = corner;
            }
            if (rightTop.upInterSect(corner)) {
                upCorner = corner;
            }
        }
        rightTop.updateSelft_y(upCorner, downCorner);
    }

    /**
     * Scratch list filled by update and consumed by updateCornerRights in the same call.
     */
    static ArrayList<Corner> cornerRights = new ArrayList<>();
    /**
     * Free-space corners of the current layout, re-sorted after each insert.
     */
    static ArrayList<Corner> corners = new ArrayList<>();
    /**
     * Height of the strip. SortComparator divides y0 by minHeight+1, so y0 only breaks ties on x0.
     */
    static int minHeight = 380;
    static int minWidth = 800;

    /**
     * Moves each collected corner to start at rightTop.x0, adopting rightTop's lower left boundary
     * and bottom and extending down to rightTop's bottom. w is recomputed from the old x0 before
     * x0 is overwritten, which keeps the right edge fixed: a corner at x0=50 with w=300 moved to
     * 100 gets w=250.
     */
    public static void updateCornerRights(Corner rightTop) {
        for (Corner corner : cornerRights) {
            corner.left_s1 = corner.y0;
            corner.left_s2 = rightTop.left_s2;
            corner.bottom_s1 = rightTop.bottom_s1;
            corner.bottom_s2 = rightTop.bottom_s2;
            corner.w = corner.w == -1 ? corner.w : corner.w + corner.x0 - rightTop.x0;
            corner.h = rightTop.y0 + rightTop.h - corner.y0;
            corner.x0 = rightTop.x0;
            System.out.println("****************" + corner.tostring());
        }
    }

    /**
     * 调整小的图片到空隙，使得其更加紧凑，美观。
     */
    static void insetImages_adjust() {

        // Gap candidates are only corners open to the right, taller than 30 and starting within
        // 300 of the right edge. Their width is closed at currMaxWidth, which also changes them in
        // corners; with currMaxWidth 1000, a corner at x0 900 gets w=100.
        adjustCorner.clear();

        for (int i = 0; i < corners.size(); i++) {
            Corner c = corners.get(i);
            if (c.x0 > (currMaxWidth - 300) && c.h > 30 && c.w == -1) {
                c.w = currMaxWidth - c.x0;
                adjustCorner.add(c);
                System.out.println("content....." + c.w + " curMaxwidth=" + currMaxWidth + " c.x0=" + c.x0);
            }
        }

        Corner cornerLeftLarge = null;
        Corner cornerRightLarge = null;
        Corner cornerRightHigh = null;
        Corner cornerLeftHigh = null;
        // Candidates above adjustY form one group and the rest another. In each group the widest
        // and the tallest corner are kept, and the first one found wins ties.
        for (Corner c : adjustCorner) {
            if (c.y0 < adjustY) {
                if (cornerLeftLarge == null || cornerLeftLarge.w < c.w) {
                    cornerLeftLarge = c;
                }
                if (cornerLeftHigh == null || cornerLeftHigh.h < c.h) {
                    cornerLeftHigh = c;
                }
            } else {
                if (cornerRightLarge == null || cornerRightLarge.w < c.w) {
                    cornerRightLarge = c;
                }
                if (cornerRightHigh == null || cornerRightHigh.h < c.h) {
                    cornerRightHigh = c;
                }
            }
        }

        adjustCorner.clear();
        if (cornerLeftLarge != null) {
            adjustCorner.add(cornerLeftLarge);
        }
        if (cornerRightLarge != null) {
            adjustCorner.add(cornerRightLarge);
        }
        // findImage is set only in this widest-corner pass, so the tallest corners are tried only
        // if neither widest corner received an image.
        boolean findImage = false;
        for (int i = 0; i < adjustCorner.size(); i++) {
            Corner c = adjustCorner.get(i);

            for (int j = 0; j < adjustImage.size(); j++) {
                PictureElement e = adjustImage.get(j);
                if (c.isCanInsert(e.width, e.height)) {
                    findImage = true;
                    PictureElement copyEle = new PictureElement(e);
                    // The copy is right-aligned with a 6-pixel margin and centred vertically.
                    // Corner x0 900, y0 0, w 100, h 200 with an 80x60 image gives x 914 and y 70.
                    copyEle.x = c.x0 + c.w - copyEle.width - 6;
                    copyEle.y = c.y0 + (c.h - copyEle.height) / 2;

                    // The copy is added to pEs while the original element stays where it was
                    // placed, so it appears twice in the result.
                    adjustImage.remove(e);
                    pEs.add(copyEle);
                    break;

                }

                // Caps the scan: the loop stops after the check at j=101, so at most 102 images
                // are tried per corner.
                if (j > 100) {
                    break;
                }
            }

        }

        // fall back to the highest gaps when no image fitted the widest ones
        if (!findImage) {

            adjustCorner.clear();
            if (cornerLeftHigh != null) {
                adjustCorner.add(cornerLeftHigh);
            }
            if (cornerRightHigh != null) {
                adjustCorner.add(cornerRightHigh);
            }

            for (int i = 0; i < adjustCorner.size(); i++) {
                Corner c = adjustCorner.get(i);
                for (int j = 0; j < adjustImage.size(); j++) {
                    PictureElement e = adjustImage.get(j);
                    if (c.isCanInsert(e.width, e.height)) {
                        PictureElement copyEle = new PictureElement(e);
                        // Same right-aligned, centred placement as the widest-corner pass.
                        copyEle.x = c.x0 + c.w - copyEle.width - 6;
                        copyEle.y = c.y0 + (c.h - copyEle.height) / 2;

                        adjustImage.remove(e);
                        pEs.add(copyEle);
                        break;
                    }

                    if (j > 100) {
                        break;
                    }
                }

            }
        }
    }

    /**
     * Result list: placed elements plus gap copies; the same instance is returned and refilled on
     * every call.
     */
    static ArrayList<PictureElement> pEs = new ArrayList<>();

    private static SortComparator sortComparator = new SortComparator();

    /**
     * Orders corners by x0 + y0/(minHeight+1); while y0 stays within minHeight the fraction is
     * below 1, so x0 decides. Corner (0,150) scores about 0.39 and (200,0) scores 200, so (0,150)
     * comes first.
     */
    public static class SortComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {

            float k1 = ((Corner) o1).x0 + (((Corner) o1).y0 / (minHeight + 1.0f));
            float k2 = ((Corner) o2).x0 + (((Corner) o2).y0 / (minHeight + 1.0f));
            return Float.compare(k1, k2);
        }
    }

    /**
     * Free rectangle with top-left (x0,y0) and extent w by h, where w=-1 means open to the right.
     * In the corners insertImage builds, left_s1..left_s2 is the y-span of the boundary on the
     * left. top_s1..top_s2 and bottom_s1..bottom_s2 are the x-spans of the top and bottom
     * boundaries, with -1 as an open end.
     */
    static class Corner {
        // right extend width = -1, top extend = -1
        int x0, y0;
        int left_s1, left_s2;
        int bottom_s1, bottom_s2;
        int top_s1, top_s2;
        int w, h;

        public Corner(int x0, int y0, int left_s1, int left_s2, int top_s1, int top_s2, int bottom_s1, int bottom_s2, int w, int h) {
            this.x0 = x0;
            this.y0 = y0;
            this.left_s1 = left_s1;
            this.left_s2 = left_s2;
            this.bottom_s1 = bottom_s1;
            this.bottom_s2 = bottom_s2;
            this.top_s1 = top_s1;
            this.top_s2 = top_s2;
            this.w = w;
            this.h = h;
        }

        public String tostring() {
            return "x0=" + x0 + " y0=" + y0 + " left_s1=" + left_s1 + " left_s2=" + left_s2 + " top_s1=" + top_s1 + " top_s2=" + top_s2
                    + " bottom_s1=" + bottom_s1 + " bottom_s2=" + bottom_s2 + " w=" + w + " h=" + h;
        }

        /**
         * An open corner only needs enough height; otherwise both sides must fit, with equality
         * allowed.
         */
        public boolean isCanInsert(int Picw, int Pich) {
            if (w != -1) {
                return w >= Picw && h >= Pich;
            }
            return h >= Pich;
        }

        // checking whether two rectangle has intersect part.
        public boolean isLeftUpIntersect(Corner rightTop, int h) {

            // update passes the corner under the new element, so its y0 minus h is the element's
            // top. The test asks whether this corner starts left of it and whether the rows from
            // y0 to y0+this.h touch the element's rows.
            boolean ct = x0 < rightTop.x0 && (y0 + this.h >= rightTop.y0 - h) && (y0 <= rightTop.y0);

            return ct && (w == -1 || (x0 + w > rightTop.x0));
        }

        public boolean isLeftUpIct_Right(Corner C_rightTop, int w) {

            if (isLeftUpIntersect(C_rightTop, w) && top_s1 > C_rightTop.x0) {
                return true;
            }
            return false;
        }

        public boolean isBordorAtRight(Corner C_rightTop, int w) {
            // True when this corner's top boundary begins at or right of the argument's x0 plus w.
            return top_s1 >= (C_rightTop.x0 + w);
        }

        public boolean isRightExtendInterscet_w(Corner C_rightCorner, int h) {
            return x0 < C_rightCorner.x0 && y0 >= C_rightCorner.y0 && y0 < C_rightCorner.y0 + h && top_s1 >= C_rightCorner.x0;
        }

        public boolean isInterSect_h(Corner C, int w, int h) {
            // Only corners whose x0 lies in the element's columns, from C.x0 up to but excluding
            // C.x0+w, are affected.
            if (x0 < C.x0 || x0 >= C.x0 + w) {
                return false;
            }

            // The corner must start at or above the element's top and reach below it. If its left
            // boundary ends at or above the element's bottom, the corner is cut to end at the
            // element's top. Otherwise it is moved to start at the element's bottom with h reduced
            // by the same amount, and in the last case its left boundary starts there too.
            if (y0 + this.h > C.y0 - h && y0 <= C.y0 - h) {
                if (left_s2 <= C.y0) {
                    this.h = C.y0 - h - y0;
                    System.out.println("..h000...." + this.h);
                    bottom_s1 = x0;
                    bottom_s2 = C.x0 + w;
                } else if (left_s1 >= C.y0) {
                    this.h -= (C.y0 - y0);
                    System.out.println("..h111...." + this.h);
                    y0 = C.y0;
                    top_s1 = x0;
                    top_s2 = C.x0 + w;
                } else {
                    this.h -= (C.y0 - y0);
                    System.out.println("..hhh...." + this.h);
                    y0 = C.y0;
                    left_s1 = C.y0;
                    top_s1 = x0;
                    top_s2 = C.x0 + w;
                }
                System.out.println("h ....intersect");
                return true;
            }
            return false;
        }

        /**
         * Moving up adds the rise to h so the bottom stays put, and w follows upCorner's right
         * edge when that edge is bounded. The down step then sets h so the bottom matches
         * downCorner's bottom.
         */
        public void updateSelft_y(Corner upCorner, Corner downCorner) {
            if (upCorner != null) {
                h += (y0 - upCorner.y0);
                y0 = upCorner.y0;
                top_s1 = x0;
                top_s2 = upCorner.top_s2;
                w = (upCorner.w == -1 ? w : upCorner.x0 + upCorner.w - x0);
                System.out.println("up.....h=  this all\t,." + upCorner.tostring());
            }

            if (downCorner != null) {
                h = downCorner.y0 + downCorner.h - y0;
                bottom_s1 = x0;
                bottom_s2 = downCorner.bottom_s2;
                System.out.println("down.....h=" + h + " down.." + downCorner.tostring());
            }
        }

        public void updateOtherCorner(Corner leftUpCorner) {
        }

        public void updateSelf(Corner leftUpCorner) {
        }

        public void updateSelf_x(Corner leftUpCorner) {
        }

        public boolean upInterSect(Corner tmpCorner) {
            return (this.x0 >= tmpCorner.top_s1) && (tmpCorner.top_s2 == -1 || this.x0 < tmpCorner.top_s2)
                    && (tmpCorner.y0 + tmpCorner.h >= this.y0) && this.y0 >= tmpCorner.y0;
        }

        public boolean downInterSect(Corner tmpCorner, int h) {
            // tmpCorner must start exactly at this corner's y0 plus h, directly under an element
            // of that height.
            return (this.x0 >= tmpCorner.bottom_s1 && (tmpCorner.bottom_s2 == -1 || this.x0 < tmpCorner.bottom_s2) && (tmpCorner.y0 == y0 + h));
        }
    }

}
