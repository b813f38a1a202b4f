/*
 * Holds one tile's picture number and whether it is opened.
 */
package com.dralavia.toysliding;

public class Cell{
	public int pictureNum;
	public boolean opened; 
	public Cell(int pictureNum,boolean opened){
		this.pictureNum = pictureNum;
		this.opened = opened;
	}
}
