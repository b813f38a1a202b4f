/*
 * Backs a 3x3 sliding puzzle GridView. The constructor loads the level's nine drawables and
 * shuffles the Cell array by legal slides. getView draws each position from that array.
 * onItemClick slides a touched piece into the empty place and redraws; on a solved board it plays
 * the win sound, shows a toast and finishes the game activity. The cells array is the only board
 * state, and emptyPosition, isBesideEmpty and swapWithEmpty read it afresh on each call.
 */
package com.dralavia.toysliding;

import java.util.Random;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * The 3x3 board of a level: supplies the pieces to the GridView and moves them when touched.
 * Cell.pictureNum is the piece's number (1 to 9, lev<level>_<number>); piece 9's Cell is opened,
 * the empty place. The board is solved when position i holds piece i + 1.
 */
public class ImageAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private static final int[][] PICTURES = {
		{R.drawable.lev1_1, R.drawable.lev1_2, R.drawable.lev1_3, R.drawable.lev1_4, R.drawable.lev1_5, R.drawable.lev1_6, R.drawable.lev1_7, R.drawable.lev1_8, R.drawable.lev1_9},
		{R.drawable.lev2_1, R.drawable.lev2_2, R.drawable.lev2_3, R.drawable.lev2_4, R.drawable.lev2_5, R.drawable.lev2_6, R.drawable.lev2_7, R.drawable.lev2_8, R.drawable.lev2_9},
		{R.drawable.lev3_1, R.drawable.lev3_2, R.drawable.lev3_3, R.drawable.lev3_4, R.drawable.lev3_5, R.drawable.lev3_6, R.drawable.lev3_7, R.drawable.lev3_8, R.drawable.lev3_9},
		{R.drawable.lev4_1, R.drawable.lev4_2, R.drawable.lev4_3, R.drawable.lev4_4, R.drawable.lev4_5, R.drawable.lev4_6, R.drawable.lev4_7, R.drawable.lev4_8, R.drawable.lev4_9}
	};
	private String winningMessage = "Well done! The picture is complete";
	private Context mContext;
	private Context appContext;
	private Activity gameActivity;
	private boolean isSoundOn;
	private int[] pictures;
	private Cell[] cells = new Cell[9];

	public ImageAdapter(Context c, int level, Context appContext, Activity gameActivity, boolean isSoundOn) {
		mContext = c;
		this.appContext = appContext;
		this.gameActivity = gameActivity;
		this.isSoundOn = isSoundOn;
		// level counts from 1, so level 1 takes PICTURES[0]; a level outside 1 to 4 throws
		// ArrayIndexOutOfBoundsException.
		pictures = PICTURES[level - 1];
		for(int i = 0; i < 9; i++)
			cells[i] = new Cell(i + 1, i == 8);

		// random moves from the solved board, so the puzzle can always be solved
		Random random = new Random();
		// A round of 100 tries can end back at the solved order, so rounds repeat until at least
		// one piece is out of place.
		while(isSolved()){
			for(int i = 0; i < 100; i++){
				int position = random.nextInt(9);
				if(isBesideEmpty(position))
					swapWithEmpty(position);
			}
		}
	}

	public int getCount() {
		return cells.length;
	}

	public Object getItem(int position) {
		return cells[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if(convertView == null)
			imageView = new ImageView(mContext);
		else
			imageView = (ImageView) convertView;

		// A recycled view may still hold a piece, so the empty place clears its drawable
		// explicitly.
		if(cells[position].opened)
			imageView.setImageDrawable(null);
		else
			imageView.setImageResource(pictures[cells[position].pictureNum - 1]);
		return imageView;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if(!isBesideEmpty(position))
			return;
		swapWithEmpty(position);
		playSound(R.raw.move);
		// Tells the GridView to call getView again for the new order.
		notifyDataSetChanged();

		if(isSolved()){
			playSound(R.raw.winning);
			Toast.makeText(mContext, winningMessage, Toast.LENGTH_LONG).show();
			gameActivity.finish();
		}
	}

	private int emptyPosition() {
		for(int i = 0; i < 9; i++)
			if(cells[i].opened)
				return i;
		return -1;
	}

	// beside means one step away in the same row or the same column
	private boolean isBesideEmpty(int position) {
		int empty = emptyPosition();
		int rowDistance = Math.abs(position / 3 - empty / 3);
		int columnDistance = Math.abs(position % 3 - empty % 3);
		// Row and column are compared instead of the index difference: positions 2 and 3 differ by
		// 1 but give row distance 1 plus column distance 2, so they are not beside.
		return rowDistance + columnDistance == 1;
	}

	private void swapWithEmpty(int position) {
		int empty = emptyPosition();
		Cell cell = cells[position];
		// Whole Cell objects move, not their fields, so getItem returns the same object at its new
		// position.
		cells[position] = cells[empty];
		cells[empty] = cell;
	}

	private boolean isSolved() {
		for(int i = 0; i < 9; i++)
			if(cells[i].pictureNum != i + 1)
				return false;
		return true;
	}

	private void playSound(int sound) {
		if(isSoundOn){
			MediaPlayer player = MediaPlayer.create(appContext, sound);
			// MediaPlayer.create returns null when the sound can't be prepared; the move is then
			// silent.
			if(player != null){
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					// Releases each player once its sound ends, since a new one is created for
					// every sound.
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				player.start();
			}
		}
	}
}
