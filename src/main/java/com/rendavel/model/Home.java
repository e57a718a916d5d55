package com.rendavel.model;

import java.util.HashMap;

/**
 * An entry of a menu list: its name, and its icon's drawable id under that name.
 */
public class Home {
	public String name;
	public HashMap<String, Integer> image;
}
