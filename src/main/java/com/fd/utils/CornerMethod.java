/*
 * Packs picture elements into a band 380 units tall that grows to the right. Each element is
 * placed at the lower-left point of a free region called a corner. getPicElements feeds elements
 * in random order to insertImage, which keeps the static corners list sorted by x and tracks the
 * rightmost edge in currMaxWidth. After each placement, the chosen corner is split into one above
 * the image and one to its right, and updateCorners_x and updateCorners_y trim and merge
 * neighbouring corners. All state is static and reset at the start of each getPicElements call.
 */
package com.fd.utils;

import com.badlogic.gdx.math.MathUtils;
import com.fd.world.PictureElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CornerMethod{
	public static int currMaxWidth;
	static long startTime;
	static ArrayList<Corner> corners = new ArrayList<CornerMethod.Corner>();
	static int minHeight = 380;
	static int minWidth = 800;
	private static SortComparator sortComparator = null;
			
	/**
	 * Empties the caller's list: each pass removes a randomly chosen element after placing it, and
	 * the result lists elements in placement order.
	 */
	public static ArrayList<PictureElement> getPicElements(ArrayList<PictureElement> arr){
		sortComparator = new SortComparator();
		corners.clear();
		currMaxWidth =0;
		ArrayList<PictureElement> return_arr = new ArrayList<PictureElement>();
		while(arr.size()>0){
			PictureElement cur = arr.get(MathUtils.random(arr.size()-1));
			cur.setRotate();
			insertImage(cur);
			return_arr.add(cur);
			arr.remove(cur);
		}
		return return_arr;
	}

	static void insertImage(PictureElement cur){
		// The first image goes at the origin and leaves two corners. For a 200x100 image these are
		// one at (0,100) with height 280 and unbounded width, and one at (200,0) with the full
		// height 380.
		if(corners.size() == 0){
			cur.x = 0;
			cur.y = 0;
			currMaxWidth = cur.width;
			corners.add(new Corner(0, cur.height, minHeight, -1, minHeight - cur.height, cur.width,-1));
			corners.add(new Corner(cur.width, 0, minHeight, -1, minHeight, -1, cur.height));
			return;
		}

		// Because corners is sorted by x, the leftmost corner that fits wins; if none fits, the
		// element's x and y are not set here.
		for(int i=0;i<corners.size();i++){
			Corner curCorner = corners.get(i);
			if(curCorner.isCanInsert(cur.width, cur.height)){
				cur.x = curCorner.x;
				cur.y = curCorner.y1;
				
				if(curCorner.x + cur.width > currMaxWidth){
					currMaxWidth = curCorner.x + cur.width;
				}

				// The used corner is removed first, and the two replacements are added only after
				// the update passes, so those passes never compare the new corners with each other
				// or with it.
				corners.remove(curCorner);
				// The corner above keeps the old width limit, loses the image height from its free
				// height, and leaves a vH of -1 unbounded.
				Corner newUpCorner = new Corner(curCorner.x, curCorner.y1 + cur.height, 
													curCorner.y2, curCorner.w, curCorner.h - cur.height, 
													cur.width,curCorner.vH==-1?curCorner.vH:curCorner.vH-cur.height);
				Corner newDownCorner = new Corner(curCorner.x + cur.width, curCorner.y1, 
													curCorner.y2, curCorner.w==-1?curCorner.w:curCorner.w - cur.width, curCorner.h, 
													curCorner.vW==-1?curCorner.vW:curCorner.vW-cur.width, cur.height);
				
				updateCorners_x(newUpCorner, cur.width, cur.height);
				updateCorners_y(newDownCorner, cur.height);
				
				corners.add(newUpCorner);
				corners.add(newDownCorner);
				
				Collections.sort(corners, sortComparator);
				
				return;
			}
		}		
	}
	
	/**
	 * Fits the free region above a new image in with corners to its left and below. A corner lower
	 * and left of it has its width cut to end at the new corner's x. If that corner also reaches
	 * up to the new one, the new corner takes over its left edge, top and combined width. Corners
	 * inside the image's horizontal span that cross its top start there if they began at or above
	 * it; otherwise they are capped at the image's bottom.
	 */
	static void updateCorners_x(Corner curCorner, int img_width, int img_height){
		Corner mCorner = new Corner(curCorner);
		for(int i=0;i<corners.size();i++){
			Corner otherCorner = corners.get(i);// 右上角			
			if(otherCorner.x < mCorner.x && otherCorner.y1 < mCorner.y1){
				if(otherCorner.w == -1){ //向右延伸
					otherCorner.w = mCorner.x - otherCorner.x;
					if(otherCorner.x < curCorner.x && otherCorner.y1+otherCorner.h >= mCorner.y1){
						curCorner.x = otherCorner.x;
						curCorner.h = otherCorner.y2 - mCorner.y1;
						curCorner.y2 = curCorner.y1 + curCorner.h;
						curCorner.w = mCorner.w==-1?mCorner.w:mCorner.w + otherCorner.w;
					}
				} else if(otherCorner.x + otherCorner.w > mCorner.x){ //覆盖
					otherCorner.w = mCorner.x - otherCorner.x;
					if(otherCorner.x < curCorner.x && otherCorner.y1+otherCorner.h >= mCorner.y1){
						curCorner.x = otherCorner.x;
						curCorner.h = otherCorner.y2 - mCorner.y1;
						curCorner.y2 = curCorner.y1 + curCorner.h;
						curCorner.w = mCorner.w==-1?mCorner.w:mCorner.w + otherCorner.w;
					}
				}
			}
			if(otherCorner.y1<=mCorner.y1 && otherCorner.y2>mCorner.y1 && 
					mCorner.x+img_width>otherCorner.x && otherCorner.x>mCorner.x){ // 正下方
				if(otherCorner.y0>=mCorner.y1){
					otherCorner.y1 = mCorner.y1;
					otherCorner.h = otherCorner.y2 - otherCorner.y1;
				} else if(otherCorner.y0<mCorner.y1){
					otherCorner.y2 = mCorner.y1 - img_height;
					otherCorner.h = otherCorner.y2 - otherCorner.y1;
				}
			}
		}
	}
	
	/**
	 * Fits the free region right of a new image in with its neighbours, judged by each corner's
	 * original bottom y0. Corners starting below the image's bottom that reach it and lie left of
	 * or across its x are capped there, and the new corner extends down to them. Corners starting
	 * above it that overlap the image's height now start at its top, and the new corner extends up
	 * to them.
	 */
	static void updateCorners_y(Corner curCorner, int img_height){
		Corner mCorner = new Corner(curCorner);
		for(int i=0;i<corners.size();i++){
			Corner otherCorner = corners.get(i);// 左上角
			if(otherCorner.y0<mCorner.y1){
				if(otherCorner.y1+otherCorner.h>=mCorner.y1 && otherCorner.y1<=mCorner.y1){ // 另一个连着this的某个角
					if(otherCorner.w == -1){
						if(otherCorner.x<mCorner.x){
							otherCorner.h = mCorner.y1 - otherCorner.y1;
							otherCorner.y2 = mCorner.y1;
							if(otherCorner.y1 < curCorner.y1){
								curCorner.y1 = otherCorner.y1;
							}
						}
					}else if(otherCorner.x<mCorner.x && otherCorner.x + otherCorner.w > mCorner.x){
						otherCorner.h = mCorner.y1 - otherCorner.y1;
						otherCorner.y2 = mCorner.y1;
						if(otherCorner.y1 < curCorner.y1){
							curCorner.y1 = otherCorner.y1;
						}
					}
					curCorner.h = curCorner.y2 - curCorner.y1;
				}
			} else if(otherCorner.y0>mCorner.y1){
				if(otherCorner.y2 - otherCorner.h<=mCorner.y1+img_height && otherCorner.y2>=mCorner.y1){
					if(otherCorner.w == -1){
						if(otherCorner.x<mCorner.x){
							otherCorner.y1 = mCorner.y1+img_height;
							otherCorner.h = otherCorner.y2 - otherCorner.y1;
							if(otherCorner.y2 > curCorner.y2){
								curCorner.y2 = otherCorner.y2;
							}
						}
					}else{
						if(otherCorner.x<mCorner.x && otherCorner.x + otherCorner.w > mCorner.x){
							otherCorner.y1 = mCorner.y1+img_height;
							otherCorner.h = otherCorner.y2 - otherCorner.y1;
							if(otherCorner.y2 > curCorner.y2){
								curCorner.y2 = otherCorner.y2;
							}
						}
					}
					curCorner.h = curCorner.y2 - curCorner.y1;
				}
			}
		}
	}
	
	/**
	 * Sorts by ascending x; Collections.sort is stable, so corners with equal x keep their order.
	 */
	public static class SortComparator implements Comparator{
		public int compare(Object r1, Object r2) { 
			Corner corner1 = (Corner) r1; 
			Corner corner2 = (Corner) r2; 
			return corner1.x - corner2.x;
		}
	}
	
	/**
	 * A free region. x is its left edge, y1 and y2 its bottom and top, h the free height, and w
	 * the free width or -1 when unbounded to the right. y0 is the bottom at construction or copy,
	 * and vW and vH are extra width and height limits, with -1 for none.
	 */
	static class Corner{
		int x;
		int y1;
		int y2;
		int y0;
		int w;
		int h;
		int vW,vH;
		public Corner(){
			this.x = 0;
			this.y1 = 0;
			this.y2 = 0;
			this.w = -1;
			this.h = -1;
			this.vW = -1;
			this.vH = -1;
		}
		
		public Corner(int x, int y1, int y2, int w, int h, int vW , int vH){
			this.x = x;
			this.y1 = y1;
			this.y2 = y2;
			this.w = w;
			this.h = h;
			this.vW = vW;
			this.vH = vH;
			this.y0 = this.y1;
		}
		
		public Corner(Corner corner){
			this.x = corner.x;
			this.y1 = corner.y1;
			this.y2 = corner.y2;
			this.w = corner.w;
			this.h = corner.h;
			this.vW = corner.vW;
			this.vH = corner.vH;
			this.y0 = this.y1;
		}
		
		/**
		 * A corner unbounded to the right only checks height.
		 */
		public boolean isCanInsert(int cw,int ch){
			if(this.w!=-1){
				return this.w >= cw && this.h >= ch;
			}else{
				return this.h >= ch;
			}
		}
		
		public boolean isContentVW(int cw){
			return this.vW==-1 || this.vW >= cw;
		}
		
		public boolean isContentVH(int ch){
			return this.vH==-1 || this.vH >= ch;
		}
		
		public String tostring(){
			return "x="+x+" y1="+y1+" y2="+y2+" y0="+y0+" w="+w+" h="+h;
		}
	}

}
