/*
 * Holds a typed 2D point; copying through the constructor or setPoint moves type and coordinates
 * only, so each point keeps its own interPts list.
 */
package com.fd.utils;

import java.util.ArrayList;

public class MPoint {
	public int type;
	public float x,y;
	
	public ArrayList<MPoint> interPts = new ArrayList<MPoint>();
	public MPoint(MPoint pt){
		this.type = pt.type;
		this.x = pt.x;
		this.y = pt.y;
	}
	public MPoint(int type,int x,int y){
		this.type=type;
		this.x=x;
		this.y=y;
	}
	public void setPoint(MPoint pt){
		this.type = pt.type;
		this.x = pt.x;
		this.y = pt.y;
	}
	
	@Override
	public String toString() {
		return type+" "+x+" "+y;
	}
}
