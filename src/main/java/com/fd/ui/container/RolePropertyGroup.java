/*
 * Renders the selected role's portrait, name image, name text, description, skill text and current
 * title over a stretched nine-piece frame. Role data is read from Setting on every draw
 * (selectedRoleId, roleName, hasTitleId), so a change shows on the next frame without a rebuild.
 * Textures are loaded once in initUIs.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.utils.DrawStringUtil;
import com.fd.world.Role;

public class RolePropertyGroup extends FDGroup {

	/**
	 * Nine frame pieces in column order: 0 to 2 are left top, middle and bottom; 3 to 5 are centre
	 * top, fill and bottom; 6 to 8 are right top, middle and bottom.
	 */
	public TextureRegion[] bgs = new TextureRegion[9];
	/**
	 * icons and iconNames are indexed by role id 0 to 7 but loaded from names numbered 1 to 8.
	 */
	public TextureRegion[] iconNames = new TextureRegion[8];
	public TextureRegion[] icons = new TextureRegion[8];
	public TextureRegion rAbility;
	public TextureRegion rName;
	public TextureRegion iconName;
	public TextureRegion title;
	public TextureRegion icon;

	public RolePropertyGroup(float x, float y, float width, float height) {
		super(x, y, width, height);
		this.initUIs();
		this.initStates();
	}

	public void initUIs() {
		for (int i = 0; i < bgs.length; i++) {
			bgs[i] = Resource.getTexRegionByName("r_bg" + (i + 1));
		}
		for (int i = 0; i < icons.length; i++) {
			icons[i] = Resource.getTexRegionByName("sp_p" + (i + 1));
			iconNames[i] = Resource.getTexRegionByName("sp_pName" + (i + 1));
		}
		iconName = Resource.getTexRegionByName("r_rName");
		rName = Resource.getTexRegionByName("r_name");
		rAbility = Resource.getTexRegionByName("r_ability");
		title = Resource.getTexRegionByName("r_newTitle");
	}

	public void setIcon(TextureRegion icon) {
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The frame goes first, then the role details, then any children on top.
		drawFrame(batch, 190 , 28, 378, 325);
		drawRoleInf(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}

	/**
	 * Corners are drawn at natural size and the pieces between them are stretched to fill the
	 * gaps. With width 378, the top, fill and bottom pieces are each 378 minus the widths of
	 * pieces 0 and 6.
	 */
	private void drawFrame(SpriteBatch batch, float x, float y, float width,
			float height) {
		float gx = this.getX() + x;
		float gy = this.getY() + y;
		for (int i = 0; i < bgs.length; i++) {
			// 左上角
			if (i == 0) {
				batch.draw(bgs[i], gx, gy + height - bgs[i].getRegionHeight());
			}
			// 左边
			if (i == 1) {
				batch.draw(
						bgs[i],
						gx,
						gy + bgs[2].getRegionHeight(),
						bgs[i].getRegionWidth(),
						(height - bgs[0].getRegionHeight() - bgs[2]
								.getRegionHeight()));
			}
			if (i == 2) {
				batch.draw(bgs[i], gx, gy);
			}
			// 上
			if (i == 3) {
				batch.draw(
						bgs[i],
						gx + bgs[0].getRegionWidth(),
						gy + height - bgs[i].getRegionHeight(),
						width - bgs[0].getRegionWidth() - bgs[6].getRegionWidth(),
						bgs[i].getRegionHeight());
			}
			if (i == 4) {
				batch.draw(
						bgs[i],
						gx + bgs[1].getRegionWidth(),
						gy + bgs[5].getRegionHeight(),
						width - bgs[0].getRegionWidth() - bgs[6].getRegionWidth(),
						height - bgs[3].getRegionHeight()
								- bgs[5].getRegionHeight());
			}
			if (i == 5) {
				batch.draw(
						bgs[i],
						gx + bgs[2].getRegionWidth(),
						gy,
						width - bgs[0].getRegionWidth() - bgs[6].getRegionWidth(),
						bgs[i].getRegionHeight());
			}
			// 右边
			if (i == 6) {
				batch.draw(bgs[i], gx + width - bgs[i].getRegionWidth(), gy
						+ height - bgs[6].getRegionHeight());
			}
			if (i == 7) {
				// The right middle piece is stretched one pixel wider than its region, so it
				// reaches one pixel past the frame's right edge.
				batch.draw(
						bgs[i],
						gx + width - bgs[i].getRegionWidth(),
						gy + bgs[8].getRegionHeight(),
						bgs[i].getRegionWidth()+1,
						height - bgs[6].getRegionHeight()
								- bgs[8].getRegionHeight());
			}
			if (i == 8) {
				batch.draw(bgs[i], gx + width - bgs[i].getRegionWidth(), gy);
			}
		}
	}

	/**
	 * spanY is the vertical gap above the ability row; wordsWidth is the width given to the
	 * description and skill text.
	 */
	float spanY = 30;
	float wordsWidth = 340;

	private void drawRoleInf(SpriteBatch batch, float parentAlpha) {
		// selectedRoleId indexes icons, iconNames and the Role description arrays, so it must be
		// in 0 to 7.
		int choose = Setting.selectedRoleId;
		batch.draw(icons[choose], 24, 156);
		batch.draw(iconNames[choose], 48, 104);
		batch.draw(rName, 190 +22, 280 +30);
		// The shared Chinese font is drawn at 0.6 scale for this block and set back to 1
		// afterwards.
		Resource.font_chinese.setScale(0.6f);
		Resource.font_chinese.setColor(0.3764705882352941f, 0.058823529411764705f,
				0.7372549019607844f, 1);
		DrawStringUtil.drawLeft(
				Resource.font_chinese,
				batch,
				190 + 116,
				280 +34,
				Setting.roleName);
		Resource.font_chinese.setColor(1f, 1f, 1f, 1f);
		DrawStringUtil.drawWrapped_autoSpan(Resource.font_chinese, batch,
				190 + 50,
				280 + 20,
				wordsWidth,
				Role.role_describe[Setting.selectedRoleId].split("\n"));

		batch.draw(rAbility, 190 + 22, 280 - spanY - rName.getRegionHeight());
		Resource.font_chinese.setColor(1f, 1f, 1f, 1f);
		DrawStringUtil.drawString_mid(
				Resource.font_chinese,
				batch,
				190 + 22,
				265 - spanY - rAbility.getRegionHeight(),
				wordsWidth,
				Role.skill_describe[Setting.selectedRoleId].split(" "));
		Resource.font_chinese.setScale(1f);

		// The title row sits below both headers. If rName and rAbility were each 30 px tall, it
		// would be 250 - 30 - 30 - 30 - 30 = 130.
		float newTitleHeight = 250 - spanY - rName.getRegionHeight()
				- rAbility.getRegionHeight() - 30;
		batch.draw(title, 190 + 22, newTitleHeight);
		Resource.font_chinese.setColor(1f, 1f, 1f, 1f);

		// A hasTitleId of -1 means no title, so a placeholder is shown instead.
		if (Setting.hasTitleId != -1) {
			DrawStringUtil.drawLeft(
					Resource.font_chinese,
					batch,
					190 + 116,
					newTitleHeight,
					Role.title_describe[Setting.hasTitleId][0]);
		} else {
			DrawStringUtil.drawLeft(
					Resource.font_chinese,
					batch,
					190 + 116,
					newTitleHeight,
					"---");
		}
		
		Resource.font_chinese.setScale(1f);
	}

	@Override
	public void initStates() {
	}
}
