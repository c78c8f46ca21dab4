/*
 * Opens a magic box on a picture strip with the random source pinned, and checks that the draw
 * starts exactly one of the two animations. The group, screen and role are allocated without
 * constructors, and the animation managers are replaced by counting stubs, so no texture is
 * loaded.
 */
package com.fd.ui.container;

import static org.junit.Assert.assertArrayEquals;

import com.badlogic.gdx.math.MathUtils;
import com.fd.main.FindSomethingGame;
import com.fd.resource.StaticState;
import com.fd.screen.PlayScreen;
import com.fd.ui.manager.SomkeanimationManager;
import com.fd.ui.manager.SwayAnimationManager;
import com.fd.ui.widget.PictureElementButton;
import com.fd.world.PictureElement;
import com.fd.world.Role;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Random;

/**
 * A magic box opened on the picture strip.
 */
public class PictureContainerGroupTest {

	StaticState statics;

	@Before
	public void setUp() {
		// Snapshots the static fields of both classes, because the test replaces MathUtils.random
		// and tearDown must put it back.
		statics = StaticState.of(MathUtils.class, FindSomethingGame.class);
	}

	@After
	public void tearDown() {
		statics.restore();
	}

	@Test
	public void aMagicBoxDrawGivesOneEffect() {
		// Slot 0 counts sway animations and slot 1 counts smoke animations.
		final int[] effects = new int[2];
		PictureContainerGroup group = BarePlayPanel.allocate(PictureContainerGroup.class);
		group.playScreen = BarePlayPanel.allocate(PlayScreen.class);
		group.playScreen.game = new FindSomethingGame(null);
		group.playScreen.game.role = BarePlayPanel.allocate(Role.class);
		group.playScreen.game.role.id = 5;
		group.swayAnimationManager = new SwayAnimationManager() {
			@Override
			public void applayAnimation(PictureContainerGroup pcg, float x, float y, float delay) {
				effects[0]++;
			}
		};
		group.smokeAnimationManager = new SomkeanimationManager() {
			@Override
			public void applayAnimation(PictureContainerGroup pcg, float x, float y, float delay) {
				effects[1]++;
			}
		};
		PictureElementButton box = new PictureElementButton(0, 0);
		box.element = new PictureElement();

		// 0.3 lies between the prop check (up to 0.2) and the sway's threshold (0.4).
		MathUtils.random = new Random() {
			@Override
			public float nextFloat() {
				// Every call returns 0.3, so each random check made during the draw sees the same
				// value.
				return 0.3f;
			}
		};
		group.handle_magicBox(box);
		assertArrayEquals(new int[] {1, 0}, effects);
	}
}
