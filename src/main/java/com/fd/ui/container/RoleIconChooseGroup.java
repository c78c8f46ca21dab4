/*
 * Builds a horizontal strip of 195-px role elements, one for each role that Setting marks as
 * possessed, and keeps each element's selection flag in step with Setting.selectedRoleId.
 * possessStates records which role indices already have an element, so initUIs and onShow add
 * elements only for newly possessed roles, appending them after the existing ones and widening the
 * group. onChoose clears every element's flag and then sets the chosen one.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.fd.resource.Setting;
import com.fd.ui.widget.RoleChooseElement;
import com.fd.world.Goods;

import java.util.ArrayList;

public class RoleIconChooseGroup extends FDGroup {
	Screen screen;

	ArrayList<RoleChooseElement> roleChooseElements = new ArrayList<RoleChooseElement>();

	ArrayList<Goods> goodss;

	/**
	 * One slot per role index, set to 1 once an element exists. The loops index it by
	 * Setting.possessRoleStates, so that array must not exceed 8 entries.
	 */
	int[] possessStates = new int[8];

	public RoleIconChooseGroup(float x, float y, float width, float height, Screen screen) {
		super(x, y, width, height);
		this.screen = screen;
		this.initUIs();
		this.initStates();
	}

	@Override
	public void initUIs() {
		// Goods of kind 0 are fetched by role index, so goodss.get(i) must line up with role i.
		goodss = Goods.getGoods(0);
		int length = 0;

		for (int i = 0; i < Setting.possessRoleStates.length; i++) {
			if (Setting.possessRoleStates[i] == 1 && possessStates[i] == 0) {
				// Elements are packed left to right by count, not by role index: if roles 0 and 3
				// are possessed, they land at x 0 and 195.
				RoleChooseElement rce = new RoleChooseElement(
						(length) * 195,
						0,
						195,
						383,
						goodss.get(i),screen);

				roleChooseElements.add(rce);
				addActor(rce);
				roleChooseElements.add(rce);
				length++;
				possessStates[i] = 1;

				if (Setting.selectedRoleId == i) {
					rce.isSelected = true;
				}
			}
		}
		setWidth(length * 195);
		setHeight(383);
	}

	public void onChoose(RoleChooseElement rce) {
		for (RoleChooseElement element : roleChooseElements) {
			element.isSelected = false;
		}
		rce.isSelected = true;
	}

	/**
	 * Counts the elements already present, then appends any newly possessed roles after them. With
	 * 2 present and role 5 newly possessed, the new element goes at x 390 and the width becomes
	 * 585.
	 */
	public void onShow() {
		int length = 0;
		for (int state : possessStates) {
			if (state == 1)
				length++;
		}
		if (length < 8) {
			int temp = 0;
			for (int i = 0; i < Setting.possessRoleStates.length; i++) {
				if (Setting.possessRoleStates[i] == 1 && possessStates[i] == 0) {
					RoleChooseElement rce = new RoleChooseElement(
							(length + temp) * 195,
							0,
							195,
							383,
							goodss.get(i),screen);
					roleChooseElements.add(rce);
					addActor(rce);
					roleChooseElements.add(rce);
					temp++;
					possessStates[i] = 1;
				}
			}
			setWidth((length + temp) * 195);
			setHeight(383);
		}

		// Selection is matched by the element's goods id against selectedRoleId.
		for (int j = 0; j < roleChooseElements.size(); j++) {
			if (Setting.selectedRoleId == roleChooseElements.get(j).goods.id) {
				roleChooseElements.get(j).isSelected = true;
			} else {
				roleChooseElements.get(j).isSelected = false;
			}
		}
	}

	@Override
	public void initStates() {
	}
}
