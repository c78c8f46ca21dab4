/*
 * Lays out picture elements in a strip 380 pixels high by corner packing, where each free corner
 * is a top-left point with a width (-1 when open to the right) and a height. insertImage puts a
 * picture at the first corner that fits in x-then-y order and replaces that corner with one below
 * and one right of the picture. update then trims or moves the neighbouring corners.
 * getPicElements places random pictures until the layout is 4800 pixels wide, fills gaps through
 * adjust, and retries while pictures overlap or cover less than rate_occupy of the box. The corner
 * lists, pEs and currMaxWidth are shared fields, which both entry points reset through init first.
 */
package com.fd.utils;

import com.badlogic.gdx.math.MathUtils;
import com.fd.world.PictureElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/***
 * @Description:
 * 1.随机选取图片，按角点依次摆放，直到宽度达到 screen_num * minWidth
 * 2.在右侧剩余空间中摆放剩余的图片，再用较小的图片填补空隙
 * 3.检测是否重叠以及占地面积是否达到 rate_occupy，不符合则重新摆放
 *
 */
public class GenerateMap_new {

    /**
     * Corners offered for gap filling; adjust and insetImages_adjust rebuild it from corners, and
     * insertImage_adjust splits its entries.
     */
    ArrayList<Corner> adjustCorner = new ArrayList<Corner>();
    /**
     * Pictures under 100 × 100 queued while placing; copies of them later fill gaps, so a queued
     * picture may also be in pEs.
     */
    ArrayList<PictureElement> adjustImage = new ArrayList<PictureElement>();
    ArrayList<Corner> cornerRights = new ArrayList<Corner>();
    /**
     * Free corners of the main layout, re-sorted by SortComparator after every insert.
     */
    ArrayList<Corner> corners = new ArrayList<>();

    /**
     * Strip height in pixels; checkIsGood measures coverage against currMaxWidth times this.
     */
    int minHeight = 380;
    /**
     * With screen_num 6 this gives the 4800-pixel width that ends the random placement loop.
     */
    int minWidth = 800;
    /**
     * Points at the caller's list itself, so after placement it holds the untried pictures that
     * adjust hands to adjust_left.
     */
    ArrayList<PictureElement> old_PEs = new ArrayList<PictureElement>();
    ArrayList<Corner> old_corners = new ArrayList<Corner>();
    ArrayList<PictureElement> pEs = new ArrayList<>();
    public float rate_occupy = 0.80f;  // 占地面积比例
    public int reGenerageNum = 0;  // 重复生成次数
    public int screen_num = 6;
    /**
     * y0 of the corner where the last width-extending picture went; insetImages_adjust splits
     * right-edge corners into those above it and the rest.
     */
    int adjustY;
    private SortComparator sortComparator = new SortComparator();


    /**
     * Consumes the given list: pictures are placed at random until the width target is met, and
     * the rest go to adjust_left. A failed check retries from a copy of the full list, up to 100
     * times, so reGenerageNum counts consecutive failures. Returns pEs itself, which the next call
     * clears.
     */
    public ArrayList<PictureElement> getPicElements(ArrayList<PictureElement> arrayList) {
        init();
        this.old_PEs = arrayList;
        System.out.println("start...");
        ArrayList<PictureElement> old = new ArrayList<PictureElement>(arrayList);
        while (arrayList.size() > 0) {
            int i = MathUtils.random(arrayList.size() - 1);
            PictureElement pictureElement = arrayList.get(i);
            // Small pictures are still placed now; the queue only lets copies plug gaps later.
            if (pictureElement.width < 100 && pictureElement.height < 100)
                adjustImage.add(pictureElement);
            pictureElement.setRotate();
            insertImage(pictureElement);
            pEs.add(pictureElement);
            arrayList.remove(pictureElement);
            // Stops at 4800 pixels (6 × 800); the untried pictures stay in arrayList.
            if (currMaxWidth >= screen_num * minWidth) {
                break;
            }
        }
        adjust();
       if (checkIsGood())
           reGenerageNum = 0;
       else
       {
           reGenerageNum++;
           // After 100 failures in a row no layout of these pictures is likely to pass, so the
           // last one is kept and the count starts anew for the next call.
           if (reGenerageNum < 100)
               return getPicElements(old);
           reGenerageNum = 0;
       }
        return pEs;
    }

    private boolean checkIsGood() {
        long currentTimeMillis = System.currentTimeMillis();
        int sum = 0;
        int dex = 0;
        // dex advances before the inner loop, so j starts after the current picture and each pair
        // is compared once.
        while (dex<pEs.size()) {
            PictureElement pictureElement1 = pEs.get(dex);
            sum += pictureElement1.width * pictureElement1.height;
            dex++;
            for (int j = dex; j < pEs.size(); j++) {
                PictureElement pictureElement2 = pEs.get(j);
                if (isOverlap(pictureElement1,pictureElement2))
                {
                    System.out.println("exist overlap....\t");
                    return false;
                }
            }

        }
        // At width 4800 the box is 4800 × 380 = 1,824,000, so rate 0.80 needs an area of
        // 1,459,200; with nothing placed the width is 0 and the float division gives NaN, which
        // fails the test.
        float rate = ((float)sum/(currMaxWidth*minHeight));
        System.out.println("stuff size=="+rate+" regenerageNUm="+reGenerageNum+" cost time="+(System.currentTimeMillis() - currentTimeMillis)/1000f);
        return rate>=rate_occupy;
    }

    private boolean isOverlap(PictureElement pictureElement1, PictureElement pictureElement2) {
        // Strict comparisons, so shared edges don't count: a at x 0 width 100 and b at x 100 give
        // 100 > 100, which is false.
        return (pictureElement1.x < pictureElement2.x + pictureElement2.width && pictureElement1.x + pictureElement1.width > pictureElement2.x && pictureElement1.y < pictureElement2.y + pictureElement2.height && pictureElement1.y + pictureElement1.height > pictureElement2.y);
    }


    public void adjust_left(ArrayList<PictureElement> arrayList) {
        while (arrayList.size() > 0) {
            int i = MathUtils.random(arrayList.size() - 1);
            PictureElement pictureElement = arrayList.get(i);
            // Queued whether or not it fits here, so adjust_small may place a copy too.
            if (pictureElement.width < 100 && pictureElement.height < 100)
                adjustImage.add(pictureElement);
            pictureElement.setRotate();
            // Unlike the main loop, a picture no adjust corner can take is dropped rather than
            // added to pEs.
            if (insertImage_adjust(pictureElement)) {
                pEs.add(pictureElement);
            }
            arrayList.remove(pictureElement);
        }
    }

    public void adjust_small(ArrayList<PictureElement> arrayList) {
        while (arrayList.size() > 0) {
            int i = MathUtils.random(arrayList.size() - 1);
            PictureElement original = arrayList.get(i);
            // A new element is positioned, so the queued original, which may already be in pEs,
            // keeps its place; setRotate is not called.
            PictureElement pictureElement = new PictureElement(original);
            if (insertImage_adjust(pictureElement)) {
                pEs.add(pictureElement);
            }
            arrayList.remove(original);
        }
    }

    public void adjust() {
        adjustCorner.clear();
        System.out.println("start...adjust...222..." + corners.size());
        for (int i = 0; i < corners.size(); i++) {
            Corner corner = corners.get(i);
            // && binds tighter than ||: an open corner within 1000 pixels of the right edge and
            // over 40 high, or any corner whose width and height both exceed 40.
            if (corner.x0 > currMaxWidth - 1000 && corner.h > 40 && corner.w == -1
                    || corner.w > 40 && corner.h > 40) {
                if (corner.w ==-1)
                {
                    // Capped at the current right edge, e.g. x0 4000 with currMaxWidth 4850 gives
                    // w 850; the object is shared with corners, so the cap outlives the swap back.
                    corner.w = currMaxWidth - corner.x0;
                }
                adjustCorner.add(corner);
            }
        }
        System.out.println("start...old_pes");
        // update scans the field corners, so pointing it at adjustCorner limits its scans here to
        // the gap-filling corners; the main list is restored afterwards.
        old_corners = corners;
        corners = adjustCorner;
        if (old_PEs.size() > 0) {
            adjust_left(old_PEs);
        }
        System.out.println("start...adj");
        if (adjustImage.size() > 0) {
            adjust_small(adjustImage);
        }
        System.out.println("start...ok");
        corners = old_corners;
    }


    /**
     * Places every picture with no width cap and no overlap or area check, then fills right-edge
     * gaps through insetImages_adjust instead of adjust.
     */
    public ArrayList<PictureElement> getPicElements_old(ArrayList<PictureElement> arrayList) {
        init();
        while (arrayList.size() > 0) {
            int i = MathUtils.random(arrayList.size() - 1);
            PictureElement pictureElement = arrayList.get(i);
            if (pictureElement.width < 100 && pictureElement.height < 100) {
                adjustImage.add(pictureElement);
            }

            pictureElement.setRotate();
            insertImage(pictureElement);
            pEs.add(pictureElement);
            arrayList.remove(pictureElement);
        }
        insetImages_adjust();
        return pEs;
    }

    /**
     * adjustCorner and cornerRights are left alone because adjust, insetImages_adjust and update
     * clear them before use.
     */
    public void init() {
        if (sortComparator == null)
            sortComparator = new SortComparator();
        corners.clear();
        currMaxWidth = 0;
        pEs.clear();
        adjustImage.clear();
        old_PEs.clear();
        old_corners.clear();
    }

    public void destory() {
        if (sortComparator != null) {
            sortComparator = null;
        }
        if (corners != null) {
            corners.clear();
            corners = null;
        }
        if (pEs != null) {
            pEs.clear();
            pEs = null;
        }
        if (old_PEs != null) {
            old_PEs.clear();
            old_PEs = null;
        }
        if (old_corners != null) {
            old_corners.clear();
            old_corners = null;
        }
    }

    /**
     * insertImage's split applied to adjustCorner, returning whether a corner took the picture;
     * update sees the same list because adjust has pointed corners at it.
     */
    boolean insertImage_adjust(PictureElement pictureElement) {
        for (int i = 0; i < adjustCorner.size(); i++) {
            Corner corner = adjustCorner.get(i);

            if (corner.isCanInsert(pictureElement.width, pictureElement.height)) {
                pictureElement.x = corner.x0;
                pictureElement.y = corner.y0;
                if (corner.x0 + pictureElement.width > currMaxWidth) {
                    currMaxWidth = corner.x0 + pictureElement.width;
                    adjustY = corner.y0;
                }

                adjustCorner.remove(corner);
                Corner leftBottom = new Corner(corner.x0, corner.y0 + pictureElement.height,
                        corner.y0 + pictureElement.height,
                        corner.left_s2,
                        corner.x0, corner.x0 + pictureElement.width,
                        corner.x0,
                        corner.bottom_s2,
                        corner.w,
                        corner.h - pictureElement.height);

                Corner rightTop = new Corner(
                        pictureElement.width + corner.x0,
                        corner.y0,
                        corner.y0,
                        pictureElement.height + corner.y0,
                        pictureElement.width + corner.x0,
                        corner.top_s2,
                        pictureElement.width + corner.x0,
                        corner.bottom_s2,
                        corner.w == -1 ? corner.w : corner.w - pictureElement.width,
                        corner.h);

                update(leftBottom, rightTop, pictureElement.width, pictureElement.height);
                adjustCorner.add(leftBottom);
                adjustCorner.add(rightTop);
                Collections.sort(adjustCorner, sortComparator);
                return true;
            }
        }
        return false;
    }

    /**
     * Right edge of the layout so far; placements reaching further raise it, and checkIsGood uses
     * it as the box width.
     */
    public int currMaxWidth;

    void insertImage(PictureElement pictureElement) {
        // A first picture sits at the origin, leaving two open corners: e.g. 200 × 150 gives
        // (0,150) with h 230 down to the strip bottom and (200,0) with the full h 380.
        if (corners.size() == 0) {
            pictureElement.x = 0;
            pictureElement.y = 0;
            currMaxWidth = pictureElement.width;
            corners.add(new Corner(0, pictureElement.height,
                    pictureElement.height, minHeight,
                    0, pictureElement.width,
                    0, -1,
                    -1, minHeight - pictureElement.height));
            corners.add(new Corner(pictureElement.width, 0,
                    0, pictureElement.height,
                    pictureElement.width, -1,
                    pictureElement.width, -1,
                    -1, minHeight));

            return;
        }
        // Sorted by x0 then y0, so the leftmost, then topmost, corner that fits wins.
        for (int i = 0; i < corners.size(); i++) {
            Corner corner = corners.get(i);

            if (corner.isCanInsert(pictureElement.width, pictureElement.height)) {
                pictureElement.x = corner.x0;
                pictureElement.y = corner.y0;

                if (corner.x0 + pictureElement.width > currMaxWidth) {
                    currMaxWidth = corner.x0 + pictureElement.width;
                    adjustY = corner.y0;
                }

                // E.g. corner (0,150), w -1, h 230 and a 100 × 80 picture give leftBottom (0,230)
                // with h 150 and rightTop (100,150) with h 230, both still open.
                corners.remove(corner);
                Corner leftBottom = new Corner(corner.x0, corner.y0 + pictureElement.height,
                        corner.y0 + pictureElement.height,
                        corner.left_s2,
                        corner.x0, corner.x0 + pictureElement.width,
                        corner.x0,
                        corner.bottom_s2,
                        corner.w,
                        corner.h - pictureElement.height);

                Corner rightTop = new Corner(
                        pictureElement.width + corner.x0,
                        corner.y0,
                        corner.y0,
                        pictureElement.height + corner.y0,
                        pictureElement.width + corner.x0,
                        corner.top_s2,
                        pictureElement.width + corner.x0,
                        corner.bottom_s2,
                        corner.w == -1 ? corner.w : corner.w - pictureElement.width,
                        corner.h);

                // Runs after the used corner is removed and before the new ones are added, so its
                // scans see only the neighbours.
                update(leftBottom, rightTop, pictureElement.width, pictureElement.height);
                corners.add(leftBottom);
                corners.add(rightTop);
                Collections.sort(corners, sortComparator);
                break;
            }
        }
    }

    /**
     * Corners to the left whose open width runs into the picture can be cut short, corners above
     * reaching into its columns are trimmed or moved below it, and corners left of it within its
     * rows are queued for updateCornerRights; updateSelf then stretches rightTop.
     */
    public void update(Corner leftBottom, Corner rightTop, int pictureW, int pictureH) {
        cornerRights.clear();
        for (Corner corner : corners) {
            // E.g. a corner at x0 0 with w -1 meeting a picture at x 100 gets w 100 and top_s2
            // 100, unless its top_s1 is at or past the picture's right edge.
            if (corner.isLeftUpIntersect(leftBottom, pictureH)) {
                if (!corner.isBordorAtRight(leftBottom, pictureW)) {
                    corner.w = leftBottom.x0 - corner.x0;
                    corner.top_s2 = leftBottom.x0;
                }
            }
            // Corners left of the picture's right edge that start within its rows are collected
            // and later moved onto rightTop.
            if (corner.isRightExtendInterscet_w(rightTop, pictureH))
                cornerRights.add(corner);
            // The boolean is ignored; the call matters for the h, y0, left_s1 and segment changes
            // it makes.
            corner.isInterSect_h(leftBottom, pictureW, pictureH);
        }

        updateSelf(leftBottom, rightTop, pictureH);
        updateCornerRights(rightTop);
    }

    public void updateSelf(Corner leftBottom, Corner rightTop, int pictureH) {
        Corner downCorner = null, upCorner = null;
        int size = corners.size();
        for (int i = 0; i < size; i++) {
            Corner corner = corners.get(i);
            leftBottom.updateSelf_x(corner);
            // A corner starting exactly at the picture's bottom whose bottom segment covers
            // rightTop.x0 lets rightTop reach down through it; the last match in list order is
            // kept, as for upCorner.
            if (rightTop.downInterSect(corner, pictureH))
                downCorner = corner;
            if (rightTop.upInterSect(corner))
                upCorner = corner;
        }
        rightTop.updateSelft_y(upCorner, downCorner);
    }

    public void updateCornerRights(Corner rightTop) {
        for (Corner corner : cornerRights) {
            corner.left_s1 = corner.y0;
            corner.left_s2 = rightTop.left_s2;

            corner.bottom_s1 = rightTop.bottom_s1;
            corner.bottom_s2 = rightTop.bottom_s2;

            // w must change before x0: x0 120, w 300 and rightTop.x0 200 give w 220, then x0 200,
            // keeping the right end at 420; open widths stay -1.
            corner.w = corner.w == -1 ? corner.w : corner.w + corner.x0 - rightTop.x0;
            // Aligns this corner's bottom with rightTop's bottom.
            corner.h = rightTop.y0 + rightTop.h - corner.y0;
            corner.x0 = rightTop.x0;

        }
    }

    /**
     * 在右侧边缘的空隙中，靠右居中摆放小图片
     */
    void insetImages_adjust() {
        adjustCorner.clear();
        for (int i = 0; i < corners.size(); i++) {
            Corner corner = corners.get(i);
            // Open corners within 300 pixels of the right edge and over 30 high, capped to end at
            // currMaxWidth; the cap also changes them in corners.
            if (corner.x0 > currMaxWidth - 300 && corner.h > 30 && corner.w == -1) {
                corner.w = currMaxWidth - corner.x0;
                adjustCorner.add(corner);
            }
        }
        // 分别找出 adjustY 上方和下方最宽、最高的角点
        Corner upWideCorner = null, downWideCorner = null;
        Corner downHighCorner = null, upHighCorner = null;
        for (Corner corner : adjustCorner) {
            // A corner at exactly adjustY joins the lower group.
            if (corner.y0 < adjustY) {
                if (upWideCorner == null || upWideCorner.w < corner.w)
                    upWideCorner = corner;
                if (upHighCorner == null || upHighCorner.h < corner.h)
                    upHighCorner = corner;
                continue;
            }
            if (downWideCorner == null || downWideCorner.w < corner.w)
                downWideCorner = corner;
            if (downHighCorner == null || downHighCorner.h < corner.h)
                downHighCorner = corner;
        }
        adjustCorner.clear();
        if (upWideCorner != null)
            adjustCorner.add(upWideCorner);
        if (downWideCorner != null)
            adjustCorner.add(downWideCorner);
        // Set if either widest corner takes a picture; only if neither does are the tallest
        // corners tried.
        boolean inserted = false;
        for (int i = 0; i < adjustCorner.size(); i++) {
            Corner corner = adjustCorner.get(i);
            for (int j = 0; j < adjustImage.size(); j++) {
                PictureElement original = adjustImage.get(j);
                if (corner.isCanInsert(original.width, original.height)) {
                    PictureElement pictureElement = new PictureElement(original);
                    // E.g. corner x0 4700, w 150, y0 200, h 100 and a 60 × 40 picture give x 4784
                    // and y 230, 6 pixels in from the right end and centred.
                    pictureElement.x = corner.x0 + corner.w - pictureElement.width - 6;
                    pictureElement.y = corner.y0 + (corner.h - pictureElement.height) / 2;
                    adjustImage.remove(original);
                    pEs.add(pictureElement);
                    inserted = true;
                    break;
                }
                // The limit is checked after the fit test, so at most 102 pictures (indices 0 to
                // 101) are tried per corner.
                if (j > 100)
                    break;
            }
        }
        // 最宽的角点都放不下时，改用最高的角点
        if (!inserted) {
            adjustCorner.clear();
            if (upHighCorner != null)
                adjustCorner.add(upHighCorner);
            if (downHighCorner != null)
                adjustCorner.add(downHighCorner);
            for (int i = 0; i < adjustCorner.size(); i++) {
                Corner corner = adjustCorner.get(i);
                for (int j = 0; j < adjustImage.size(); j++) {
                    PictureElement original = adjustImage.get(j);
                    if (corner.isCanInsert(original.width, original.height)) {
                        PictureElement pictureElement = new PictureElement(original);
                        pictureElement.x = corner.x0 + corner.w - pictureElement.width - 6;
                        pictureElement.y = corner.y0 + (corner.h - pictureElement.height) / 2;
                        adjustImage.remove(original);
                        pEs.add(pictureElement);
                        break;
                    }
                    if (j > 100)
                        break;
                }
            }
        }
    }

    class Corner {
        int x0, y0;
        int left_s1;
        int left_s2;
        int top_s1, top_s2;
        int bottom_s1, bottom_s2;
        /**
         * w of -1 means no right limit, so isCanInsert compares height only; a segment end of -1
         * likewise means unbounded.
         */
        int w, h;

        /****
         * @param x0 水平位置
         * @param y0 垂直位置
         * @param left_s1 左起点y坐标
         * @param left_s2 左终点y坐标
         * @param top_s1 上起点x坐标
         * @param top_s2 上终点x坐标
         * @param bottom_s1 下起点x坐标
         * @param bottom_s2 下终点x坐标
         * @param w 上宽
         * @param h 左高
         *
         */

        public Corner(int x0, int y0,
                      int left_s1, int left_s2,
                      int top_s1, int top_s2, int bottom_s1, int bottom_s2
                , int w, int h) {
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
            return "x0=" + x0 + " y0=" + y0 + " left_s1=" + left_s1 + " left_s2=" + left_s2
                    + " top_s1=" + top_s1 + " top_s2=" + top_s2
                    + " bottom_s1=" + bottom_s1 + " bottom_s2=" + bottom_s2
                    + " w=" + w + " h=" + h;
        }

        /**
         * 是否能够插入图片
         */
        public boolean isCanInsert(int w, int h) {
            if (this.w != -1) {
                // Inclusive bounds: a picture exactly the corner's size fits.
                return this.w >= w && this.h >= h;
            }
            return this.h >= h;
        }

        /**
         * 重合部分
         */
        public boolean isLeftUpIntersect(Corner corner, int h) {
            if (x0 < corner.x0) {
                // With corner as a new leftBottom and h the picture height, corner.y0 - h is the
                // picture's top: this corner must lie left of the picture, share a row with it
                // (endpoints included), and be open or wide enough to pass its left edge.
                if (y0 + this.h >= corner.y0 - h && y0 <= corner.y0) {
                    if (this.w == -1 || x0 + this.w > corner.x0)
                        return true;
                }
            }
            return false;
        }

        /**
         * 是否会创建一个左边面板
         */

        public boolean isLeftUpIct_Right(Corner corner, int h) {
            return isLeftUpIntersect(corner, h) && this.top_s1 > corner.x0;
        }

        /**
         * 是否产生左边面板
         */
        public boolean isBordorAtRight(Corner corner, int pW) {
            return this.top_s1 >= corner.x0 + pW;
        }

        /**
         * 是否需要扩展宽边
         */

        public boolean isRightExtendInterscet_w(Corner corner, int h) {
            if (x0 < corner.x0) {
                // This corner's y0 must lie from corner.y0 up to but not including corner.y0 + h,
                // which are the picture's rows when corner is rightTop.
                if (y0 >= corner.y0 && y0 < corner.y0 + h) {
                    if (top_s1 >= corner.x0)
                        return true;
                }
            }
            return false;
        }

        /**
         * 是否相交
         */
        public boolean isInterSect_h(Corner corner, int pW, int pH) {
            if (x0 >= corner.x0 && x0 < corner.x0 + pW) {
                // With corner as leftBottom, corner.y0 - pH is the picture's top: this corner's x0
                // lies in the picture's columns, and it starts at or above that top and reaches
                // below it.
                if (y0 + h > corner.y0 - pH && y0 <= corner.y0 - pH) {
                    // Left edge ends at or above the picture's bottom: height stops at the
                    // picture's top. E.g. (150,0), h 380, left_s2 50 and a 100 × 80 picture at
                    // (100,100) give h 100 and bottom segment 150 to 200.
                    if (this.left_s2 <= corner.y0) {
                        h = corner.y0 - pH - y0;
                        bottom_s1 = this.x0;
                        bottom_s2 = corner.x0 + pW;
                    } else if (this.left_s1 >= corner.y0) {
                        h -= corner.y0 - y0;
                        y0 = corner.y0;
                        top_s1 = this.x0;
                        top_s2 = corner.x0 + pW;
                    } else {
                        h -= corner.y0 - y0;
                        y0 = corner.y0;
                        this.left_s1 = corner.y0;
                        top_s1 = this.x0;
                        top_s2 = corner.x0 + pW;
                    }
                    return true;
                }
            }
            return false;
        }


        /**
         * 左边是否要创建坐标
         */

        public boolean isCreateLeftConrer(Corner corner) {
            if (corner.y0 < this.y0 && corner.left_s1 < this.y0) {
                if (corner.w == -1 || corner.x0 + corner.w >= this.top_s1)
                    return true;
            }
            return false;
        }

        /**
         * 上边是否要创建坐标
         */
        public boolean isCreateTopCorner(Corner corner) {
            return corner.x0 < this.x0 && corner.top_s1 > this.x0 && corner.h + corner.y0 > this.left_s1;
        }

        public void updateSelft_y(Corner upCorner, Corner downCorner) {

            if (upCorner != null) {
                // Rising to upCorner adds the rise to h so the bottom stays: y0 150, h 230
                // reaching up to y0 0 gives h 380.
                h += y0 - upCorner.y0;
                y0 = upCorner.y0;
                top_s1 = x0;
                top_s2 = upCorner.top_s2;
                // An open upCorner leaves w as it was.
                w = upCorner.w == -1 ? w : upCorner.x0 + upCorner.w - top_s1;
            }

            if (downCorner != null) {
                h = downCorner.y0 + downCorner.h - y0;
                bottom_s1 = x0;
                bottom_s2 = downCorner.bottom_s2;
            }

        }


        public void updateOtherCorner(Corner corner) {

        }

        public void updateSelf(Corner corner) {

        }

        public void updateSelf_x(Corner corner) {

        }

        public boolean upInterSect(Corner corner) {
            if (this.x0 >= corner.top_s1 && (corner.top_s2 == -1 || this.x0 < corner.top_s2)) {
                if (corner.y0 + corner.h >= this.y0 && this.y0 >= corner.y0) {
                    return true;
                }
            }
            return false;
        }

        public boolean downInterSect(Corner corner, int pH) {
            if (this.x0 >= corner.bottom_s1 && (corner.bottom_s2 == -1 || this.x0 < corner.bottom_s2)) {
                if (corner.y0 == y0 + pH) {
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * 排序规则
     */
    public class SortComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            Corner corner1 = (Corner) o1;

            // y0 / 381 stays below 1 for y0 from 0 to 380, so corners sort by x0 then y0:
            // (100,300) keys 100.79, before (101,0) at 101.0.
            float sort1 = corner1.x0 + (corner1.y0 / (minHeight + 1f));
            Corner corner2 = (Corner) o2;
            float sort2 = corner2.x0 + (corner2.y0 / (minHeight + 1f));
            return Float.compare(sort1, sort2);
        }
    }


}
