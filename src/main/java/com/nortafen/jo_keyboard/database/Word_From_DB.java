/*
 * Holds one dictionary entry: a word, a role tag, a numeric weight and a distance. Entries sort by
 * distance first, then by weight, both ascending.
 */
package com.nortafen.jo_keyboard.database;

public  class Word_From_DB implements Comparable<Word_From_DB> {

	private String word;
	private String role;
	private long   num;
	private int    dist;

	/**
	 * Entries built without a weight start at 1000.
	 */
	public Word_From_DB(String s_word, String s_role) {
		word = s_word;
		role = s_role;
		num = 1000;
		dist = 0;
	}

	Word_From_DB(String s_word, String s_role, long l_num) {
		word = s_word;
		role = s_role;
		num = l_num;
		dist = 0;
	}

	public Word_From_DB(String s_word, String s_role, long l_num, int i_dist) {
		word = s_word;
		role = s_role;
		num  = l_num;
		dist = i_dist;
	}


	public String getWord() {
		return word;
	}

	public String getRole() {
		return role;
	}

	public long getNum() {
		return num;
	}

	public int getDist() {
		return dist;
	}

	public void setWord(String s_word) {
		word = s_word;
	}

	public void setRole(String s_role) {
		role = s_role;
	}

	public void setNum(long l_num) {
		// Clamps into 1 to 4999: 0 and negatives become 1, and 5000 or more becomes 4999; the
		// constructors store num without clamping.
		if (l_num <= 0) l_num = 1;
		else if (l_num >= 5000) l_num = 4999;
		num = l_num;
	}

	public void setDist(int i_dist) {
		dist = i_dist;
	}

	@Override
	public String toString() {
		return word + " (" + role + ", " + num + ", " + dist + ")";
	}

	/**
	 * When distances are equal, the num difference cast to int decides; e.g. equal dist with num
	 * 30 against 50 gives -20, while dist 2 against 1 gives 1.
	 */
	@Override
	public int compareTo(Word_From_DB another) {
		int objdist = another.getDist();
		long objnum = another.getNum();
		if (this.dist == objdist)
			return (int)(this.num-objnum);
		else 
			return this.dist - objdist;
	}
}
