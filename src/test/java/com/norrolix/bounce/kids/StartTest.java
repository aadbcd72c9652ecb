/*
 * Checks that a fresh launch ends on the main menu: the menu at y 0, the ball near x 592, the menu
 * music looping and eleven sounds preloaded.
 */
package com.norrolix.bounce.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The README's start command: FastBall launched in its host, until the main menu is in. */
public class StartTest extends GameTestBase {
	@Test
	public void startsOnTheMainMenuWithItsMusic() {
		MenuLayer menu = layer();
		assertEquals(0, menu.menu.getPosition().y, 0);
		assertEquals(592, menu.menuBall.getPosition().x, 0.5f);
		assertEquals(R.raw.menu, (int) sound.getMusic());
		assertTrue(sound.isLooping());
		assertEquals(11, sound.getPreloaded().size());
	}
}
