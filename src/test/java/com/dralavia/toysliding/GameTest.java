/*
 * Robolectric tests that play a level through the real Game activity and its ImageAdapter and
 * check its sounds and music. registerSounds runs before each test, registering the three raw
 * sounds with ShadowMediaPlayer and collecting every MediaPlayer created into players, so tests
 * can count and inspect sounds. start writes the MUSIC and SOUND settings before building Game,
 * which then reads them when it is set up.
 */
package com.dralavia.toysliding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Playing a level (Game with its ImageAdapter) and the game music. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private Application app = RuntimeEnvironment.getApplication();
	private List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void registerSounds() {
		// Each sound is registered under its android.resource URI with a 100 ms length and no
		// preparation delay, so the shadow can prepare players created from it.
		for(int raw : new int[] {R.raw.game_music, R.raw.move, R.raw.winning})
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
					new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(player);
			}
		});
	}

	private ActivityController<Game> start(String level, boolean music, boolean sound) {
		// commit writes synchronously, so the values are stored before Game is created.
		app.getSharedPreferences("SETTINGS", 0).edit().putBoolean("MUSIC", music).putBoolean("SOUND", sound).commit();
		return Robolectric.buildActivity(Game.class, new Intent(app, Game.class).putExtra("LEVEL", level)).setup();
	}

	/**
	 * Same search as the adapter's private emptyPosition, done through getItem.
	 */
	private static int emptyPosition(ImageAdapter adapter) {
		for(int i = 0; i < 9; i++)
			if(((Cell) adapter.getItem(i)).opened)
				return i;
		return -1;
	}

	@Test
	public void boardHoldsTheLevelsNinePiecesShuffled() {
		GridView grid = (GridView) start("SECOND", false, false).get().findViewById(R.id.easy_gridview);
		ImageAdapter adapter = (ImageAdapter) grid.getAdapter();
		assertEquals(9, adapter.getCount());
		HashSet<Integer> shown = new HashSet<Integer>();
		boolean solved = true;
		for(int i = 0; i < 9; i++){
			Cell cell = (Cell) adapter.getItem(i);
			// The constructor keeps shuffling until some piece is misplaced, so solved must end
			// false.
			solved &= cell.pictureNum == i + 1;
			ImageView view = (ImageView) adapter.getView(i, null, grid);
			if(cell.opened){
				assertEquals(9, cell.pictureNum);
				assertNull(view.getDrawable());
			}
			else
				shown.add(shadowOf(view.getDrawable()).getCreatedFromResId());
		}
		assertFalse(solved);
		for(int n = 0; n < 8; n++)
			assertTrue(shown.contains(R.drawable.lev2_1 + n));
	}

	@Test
	public void touchMovesOnlyAPieceBesideTheEmptyPlace() {
		GridView grid = (GridView) start("FIRST", false, true).get().findViewById(R.id.easy_gridview);
		ImageAdapter adapter = (ImageAdapter) grid.getAdapter();
		// Drops players made while starting up, so only those created by touches are counted.
		players.clear();
		int empty = emptyPosition(adapter);
		int far = empty < 3 ? empty + 6 : empty - 6;
		Object[] before = new Object[9];
		for(int i = 0; i < 9; i++)
			before[i] = adapter.getItem(i);
		grid.performItemClick(null, far, far);
		for(int i = 0; i < 9; i++)
			assertSame(before[i], adapter.getItem(i));
		assertTrue(players.isEmpty());

		// One column over in the same row: empty 0 gives 1, empty 4 gives 3, so this touch is
		// always legal.
		int beside = empty % 3 == 0 ? empty + 1 : empty - 1;
		grid.performItemClick(null, beside, beside);
		assertSame(before[beside], adapter.getItem(empty));
		assertSame(before[empty], adapter.getItem(beside));
		assertEquals(1, players.size());
		assertTrue(players.get(0).isPlaying());
	}

	@Test
	public void lastMoveWinsAndClosesTheGame() {
		Game game = start("THIRD", false, false).get();
		GridView grid = (GridView) game.findViewById(R.id.easy_gridview);
		ImageAdapter adapter = (ImageAdapter) grid.getAdapter();
		for(int i = 0; i < 9; i++){
			Cell cell = (Cell) adapter.getItem(i);
			// Sets the board one move from solved: piece 9 (the empty place) at position 7 and
			// piece 8 at position 8, so touching 8 completes it; this works because getItem
			// returns the adapter's live cells.
			cell.pictureNum = i == 7 ? 9 : i == 8 ? 8 : i + 1;
			cell.opened = i == 7;
		}
		players.clear();
		grid.performItemClick(null, 8, 8);
		// With sound off no player is created, even for the win.
		assertTrue(players.isEmpty());
		assertTrue(game.isFinishing());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void musicLoopsWhileTheGameShowsOnlyWhenOn() {
		start("FOUR", false, false);
		for(MediaPlayer player : players)
			assertFalse(player.isPlaying());

		players.clear();
		ActivityController<Game> controller = start("FOUR", true, false);
		assertEquals(1, players.size());
		MediaPlayer music = players.get(0);
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		controller.pause();
		assertFalse(music.isPlaying());
		// Coming back creates a new music player while the first has been released.
		controller.stop().restart().start().resume();
		assertEquals(2, players.size());
		assertTrue(players.get(1).isPlaying());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}
}
