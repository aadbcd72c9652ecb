package com.norrolix.bounce.kids.common;

public class Global {
	public static boolean bMusic = true;
	public static boolean bSound = true;
	public static boolean btheme = true;				//	true: cartoon theme, false: futuristic theme
	public static boolean bEvolution = true;
	public static boolean bExperience = false;
	public static boolean bMastery = false;
	public static int ndifficulty = 0;
	
	public static int nLevelIx = 1;
	/**
	 * Ball image number, 1 to 5 as the store sets it.
	 */
	public static int nBallIx = 1;
	public static int nScore = 0;					// Current game score
	
	/**
	 * Adds the theme prefix, e.g. "Ball1.png" becomes "CartoonBall1.png" when btheme is true.
	 */
	public static String themeImg(String imageName) {	// cartoon or futuristic image name
		String res;
		if (btheme) res = "Cartoon" + imageName;
		else res = "Futuristic" + imageName;
		return res;
	}
}
