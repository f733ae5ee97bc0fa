/*
 * One row of the settings table: its id, the setting's name and its value as text.
 */
package com.nortafen.jo_keyboard.database;

public class Pref_Rec {
	public int id;
	public String name;
	public String value;

	public Pref_Rec(int id, String name, String value) {
		this.id = id;
		this.name = name;
		this.value = value;
	}
}
